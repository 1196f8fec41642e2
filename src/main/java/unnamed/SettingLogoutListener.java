/*
 * Runs once logout is confirmed. It logs out through LoginManager, refreshes the settings screen's
 * logout control, and then closes that screen.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

final class SettingLogoutListener implements View.OnClickListener {
    final SettingLogoutConfirmListener outer;

    SettingLogoutListener(SettingLogoutConfirmListener confirmListener) {
        this.outer = confirmListener;
    }

    @Override
    public final void onClick(View v) {
        LoginManager.get().logout();
        // The refresh happens before finish, while the activity is still running.
        SettingActivity.refreshLogoutVisibility(this.outer.activity);
        this.outer.activity.finish();
    }
}
