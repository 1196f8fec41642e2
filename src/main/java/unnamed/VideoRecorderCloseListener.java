/*
 * Click handler that closes the video recorder through finish, leaving the activity result
 * untouched.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.VideoRecorderActivity;

public final class VideoRecorderCloseListener implements View.OnClickListener {
	final VideoRecorderActivity activity;

	public VideoRecorderCloseListener(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
