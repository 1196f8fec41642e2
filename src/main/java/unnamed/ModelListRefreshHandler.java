/*
 * Handler, bound to the creating thread's looper, that calls onRefreshMessage on the model-backed
 * PullToRefreshListView for message what 1 and ignores others.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galrotec.vbook.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;

public final class ModelListRefreshHandler extends Handler {
	final PullToRefreshListView listView;

	public ModelListRefreshHandler(PullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			listView.onRefreshMessage();
		}
	}
}
