/*
 * Click handler that cancels the video recorder by finishing it, with no activity result set here.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.VideoRecorderActivity;

public final class VideoRecorderCancelListener implements View.OnClickListener {
	final VideoRecorderActivity activity;

	public VideoRecorderCancelListener(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
