/*
 * Inverts SettingActivity's push switch and hides its busy state; SettingTagAliasCallback posts it
 * to the activity's handler after a nonzero result code.
 */
package unnamed;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

final class SettingToggleRunnable implements Runnable {

    final SettingTagAliasCallback parent;

    SettingToggleRunnable(SettingTagAliasCallback settingtagaliascallback)
    {
        super();
        parent = settingtagaliascallback;
    }

    @Override
    public final void run()
    {
        SettingActivity.getTbpush(parent.activity).setChecked(!SettingActivity.getTbpush(parent.activity).isChecked());
        SettingActivity.hidePushBusy(parent.activity);
    }

}
