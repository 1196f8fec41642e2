package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingCacheListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingCacheListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing is left to the activity; this listener keeps no state.
        SettingActivity.startClearCache(activity);
    }
}
