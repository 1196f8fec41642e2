/*
 * Closes the settings screen when the bound view is tapped. The listener keeps no state beyond the
 * activity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingFinishListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingFinishListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
