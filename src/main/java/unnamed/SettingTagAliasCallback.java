/*
 * Handles the push tag and alias result for SettingActivity's push switch.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

import java.util.Set;

public final class SettingTagAliasCallback implements TagAliasCallback {
    final SettingActivity activity;
    public SettingTagAliasCallback(SettingActivity settingActivity) {
        activity=settingActivity;
    }
    @Override
    public final void gotResult(int code, String alias, Set<String> tags)
    {
        switch(code)
        {
            default:
                // Any nonzero code posts SettingToggleRunnable to the activity's handler, which
                // inverts the switch and hides the busy state.
                SettingActivity.getMHandler(activity).post(new SettingToggleRunnable(this));
                return;
            case 0:
                // Code 0 saves the switch's checked state as open_push, then hides the busy state
                // directly below.
                PrefsUtils.putBoolean("open_push", SettingActivity.getTbpush(activity).isChecked());
                break;
        }
        SettingActivity.hidePushBusy(activity);
    }

}
