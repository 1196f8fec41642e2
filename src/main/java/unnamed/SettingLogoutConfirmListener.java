/*
 * Asks for confirmation before logging out. It shows a confirm dialog with the
 * setting_logout_confirm text and passes SettingLogoutListener as the action to run on confirm.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingLogoutConfirmListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingLogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.showConfirmDialog(this.activity, this.activity.getString(R.string.setting_logout_confirm), new SettingLogoutListener(this));
    }
}
