package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.activity.WebViewActivity;
import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.SplashActivity;

/**
 * A tap on the ad skips the countdown, opens the main screen and, over it, the ad's page.
 */
public final class SplashClickListener implements View.OnClickListener {
    final SplashActivity activity;

    public SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Banner splash = SplashUtils.getValidSplash();
        // Without a valid banner that has a URL, the tap does nothing and the countdown keeps
        // running.
        if (splash == null || StringUtils.isEmpty(splash.url)) {
            return;
        }
        // Stops the pending tick so the countdown cannot open MainActivity a second time.
        SplashActivity.getHandler(activity).removeCallbacksAndMessages(null);
        SplashActivity.openActivity(activity, MainActivity.class);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", splash.url);
        activity.startActivity(intent);
    }
}
