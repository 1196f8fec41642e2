/*
 * Forwards a tap to SettingActivity's static togglePush helper. That helper decides what the new
 * state is.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingOptionDListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingOptionDListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity.togglePush(this.activity);
    }
}
