/*
 * Click handler that returns the recorded video to the caller as a file Uri. The Uri is set on the
 * activity's own launching intent, and then the recorder closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galrotec.vbook.activity.VideoRecorderActivity;

import java.io.File;

public final class VideoRecorderConfirmListener implements View.OnClickListener {
	final VideoRecorderActivity activity;

	public VideoRecorderConfirmListener(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		// When the video path is null or empty, the click does nothing and the recorder stays
		// open.
		if (!TextUtils.isEmpty(VideoRecorderActivity.getVideoPath(activity))) {
			Intent localIntent = activity.getIntent();
			localIntent.setData(Uri.fromFile(new File(VideoRecorderActivity.getVideoPath(activity))));
			activity.setResult(Activity.RESULT_OK, localIntent);
			activity.finish();
		}
	}

}
