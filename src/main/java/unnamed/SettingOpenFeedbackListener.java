/*
 * Opens the feedback screen through SettingActivity's shared startTargetActivity helper, passing
 * FeedbackActivity as the target class.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.FeedbackActivity;
import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingOpenFeedbackListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingOpenFeedbackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity.startTargetActivity(this.activity, FeedbackActivity.class);
    }
}
