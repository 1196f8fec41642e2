/*
 * Runnable that compresses a picked photo and posts the resulting Uri to the activity's mHandler
 * as message 1. PhotoResultHandler then finishes the activity with it.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;

import com.galrotec.vbook.activity.PhotoChooserActivity;

public final class PhotoUriResolver implements Runnable {
	final PhotoChooserActivity activity;
	private final Uri pendingUri;

	public PhotoUriResolver(PhotoChooserActivity activity, Uri pendingUri) {
		this.activity = activity;
		this.pendingUri = pendingUri;
	}

	@Override
	public void run() {
		Uri originalUri = pendingUri;
		Uri compressedUri = activity.compressPhoto(activity.getBaseContext(),
				pendingUri);
		// When compression returns null, the original Uri is used instead, so a failed compression
		// still returns the photo as picked.
		if (compressedUri == null)
			compressedUri = originalUri;
		Message message = activity.mHandler.obtainMessage();
		message.what = 1;
		message.obj = compressedUri;
		activity.mHandler.sendMessage(message);
	}
}
