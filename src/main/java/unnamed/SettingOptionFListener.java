/*
 * Forwards a tap to SettingActivity's static logout helper, which is separate from the
 * confirm-dialog path in SettingLogoutListener.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingOptionFListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingOptionFListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity.logout(this.activity);
    }
}
