/*
 * Click handler that calls the video recorder activity's static switchCamera helper each time it
 * is tapped.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.VideoRecorderActivity;

public final class VideoRecorderStartListener implements View.OnClickListener {
	final VideoRecorderActivity activity;

	public VideoRecorderStartListener(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		VideoRecorderActivity.switchCamera(activity);
	}

}
