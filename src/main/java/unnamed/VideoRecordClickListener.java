package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.VideoRecorderActivity;

/**
 * Record button: starts recording, or ends it when one is running.
 */
public final class VideoRecordClickListener implements View.OnClickListener {
    final VideoRecorderActivity activity;

    public VideoRecordClickListener(VideoRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // One button for both: the activity decides from its own state whether to start or stop.
        VideoRecorderActivity.toggleRecording(activity);
    }
}
