package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.SplashActivity;

/**
 * Splash countdown: what 0 carries the seconds left in arg1 and, in arg2, 1 when an ad is shown
 * (only then the seconds are visible). At zero it opens MainActivity.
 */
public final class SplashHandler extends Handler {
    final SplashActivity activity;

    public SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) {
            return;
        }
        // Drops any other queued tick so only one countdown chain runs.
        removeMessages(0);
        TextView tvtime = SplashActivity.getTvtime(activity);
        if (msg.arg1 <= 0) {
            SplashActivity.openActivity(activity, MainActivity.class);
            return;
        }
        if (tvtime != null) {
            tvtime.setVisibility(msg.arg2 == 1 ? View.VISIBLE : View.GONE);
            tvtime.setText(String.valueOf(msg.arg1));
        }
        // Next tick in one second with one less. For example, arg1 3 shows 3, 2, 1, then opens
        // MainActivity at 0.
        sendMessageDelayed(obtainMessage(0, msg.arg1 - 1, msg.arg2), 1000L);
    }
}
