/*
 * Click handler for going back from the video recorder; it finishes the activity without setting a
 * result.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.VideoRecorderActivity;

public final class VideoRecorderBackListener implements View.OnClickListener {
	final VideoRecorderActivity activity;

	public VideoRecorderBackListener(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
