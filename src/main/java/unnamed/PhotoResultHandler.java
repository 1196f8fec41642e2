/*
 * Handler that receives the photo Uri that PhotoUriResolver posts as message 1. It closes the
 * compress dialog if one exists and returns the Uri to the caller.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.galrotec.vbook.activity.PhotoChooserActivity;

public final class PhotoResultHandler extends Handler {
	final PhotoChooserActivity activity;

	public PhotoResultHandler(PhotoChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (activity.compressDialog != null)
				activity.compressDialog.dismiss();

			Uri uri = (Uri) message.obj;
			Intent intent = new Intent();
			intent.putExtra("data", uri);
			// The result code is 1 rather than RESULT_OK, and the Uri travels as the data extra.
			// Every other message code is ignored.
			activity.setResult(1, intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
