/*
 * Click handler that discards the current take. In order, it deletes the video file, releases the
 * player, restarts the camera preview and resets the controls.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.VideoRecorderActivity;

public final class VideoRecorderResetListener implements View.OnClickListener {
	final VideoRecorderActivity activity;

	public VideoRecorderResetListener(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		VideoRecorderActivity.deleteVideoFile(activity);
		VideoRecorderActivity.releasePlayer(activity);
		VideoRecorderActivity.restartPreview(activity);
		VideoRecorderActivity.resetControls(activity);
	}

}
