/*
 * Opens the about screen through SettingActivity's shared startTargetActivity helper, passing
 * AboutusActivity as the target class.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.AboutusActivity;
import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingOpenAboutListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingOpenAboutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity.startTargetActivity(this.activity, AboutusActivity.class);
    }
}
