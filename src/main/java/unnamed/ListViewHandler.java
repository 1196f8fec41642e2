/*
 * Handles messages for a contact ListView. Message code 0 hides its overlay text, and every other
 * code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galrotec.vbook.app.view.telebook.ListView;

public final class ListViewHandler extends Handler
{

	final ListView listView;

	public ListViewHandler(ListView view)
	{
		listView = view;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 0:
				listView.overlayText.setVisibility(View.GONE);
				break;
		}
	}
}
