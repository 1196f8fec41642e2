/*
 * Forwards a tap to SettingActivity's static clearCache2 helper. That helper decides what is
 * cleared.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingOptionEListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingOptionEListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity.clearCache2(this.activity);
    }
}
