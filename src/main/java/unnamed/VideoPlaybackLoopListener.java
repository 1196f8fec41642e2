/*
 * Loops playback of the recorded clip. Each time playback completes, the activity's current player
 * is rewound to the start and played again.
 */
package unnamed;

import android.media.MediaPlayer;

import com.galrotec.vbook.activity.VideoRecorderActivity;

public final class VideoPlaybackLoopListener implements MediaPlayer.OnCompletionListener {
	final VideoRecorderActivity activity;

	public VideoPlaybackLoopListener(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Uses the activity's player rather than the callback argument, and skips the restart when
		// the activity holds no player.
		if (VideoRecorderActivity.getMediaPlayer(activity) != null) {
			VideoRecorderActivity.getMediaPlayer(activity).seekTo(0);
			VideoRecorderActivity.getMediaPlayer(activity).start();
		}
	}

}
