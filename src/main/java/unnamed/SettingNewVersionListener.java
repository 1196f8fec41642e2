package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingNewVersionListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingNewVersionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap runs a check; repeated taps are not filtered here.
        SettingActivity.checkNewVersion(activity);
    }
}
