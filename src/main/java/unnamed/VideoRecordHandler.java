/*
 * Handler for the video recorder screen. Message 1 begins recording, 2 ends it, 0 refreshes the
 * progress once a second, and 3 sets the progress bar to arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.galrotec.vbook.activity.VideoRecorderActivity;

public final class VideoRecordHandler extends Handler {
	final VideoRecorderActivity activity;

	public VideoRecordHandler(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			VideoRecorderActivity.beginRecording(activity);
			break;
		case 0:
			long runTime = SystemClock.elapsedRealtime() - VideoRecorderActivity.getRecordStartTime(activity);
			// Elapsed time is capped by whole seconds. For example, 28999 ms gives 28 and stays as
			// it is, while 31500 ms gives 31 and is clamped to 29000.
			if (runTime / 1000L >= 29L)
				runTime = 29000L;
			VideoRecorderActivity.animateProgress(activity, (int) runTime);
			// Each tick reposts itself one second later, so the progress keeps refreshing.
			VideoRecorderActivity.getHandler(activity).sendEmptyMessageDelayed(0, 1000L);
			break;
		case 2:
			VideoRecorderActivity.triggerRecordingEnd(activity);
			break;
		case 3:
			VideoRecorderActivity.getProgressBar(activity).setProgress(msg.arg1);
			break;
		}
	}
}
