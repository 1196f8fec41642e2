package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingPushListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingPushListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap calls togglePush once; repeated taps are not filtered here.
        SettingActivity.togglePush(activity);
    }
}
