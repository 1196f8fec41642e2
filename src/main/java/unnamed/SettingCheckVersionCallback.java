/*
 * Handles the app version check from the settings screen. A successful reply with data saves
 * whether a newer version exists, refreshes the new-version marker, and then either opens
 * UpgradeActivity with the version entity or shows checkversion_succ.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.common.UpgradeActivity;
import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingCheckVersionCallback extends ApiCallback<AppVersion> {
    final SettingActivity activity;
    public SettingCheckVersionCallback(SettingActivity settingActivity) {
        activity=settingActivity;
    }
    @Override
    public final void onSuccess(ApiResponse2<AppVersion> response){
        activity.gotoSuccessful();
        ApiResponse<AppVersion> result = response.getResult();
        if(result.isSuccess() )
        {
            AppVersion entity = response.data;
            if(entity != null)
            {
                // Stored as version_new, true only when hasnew equals 1; any other value counts as
                // no update.
                PrefsUtils.putBoolean("version_new", entity.hasnew == 1);
                SettingActivity.refreshNewVersionVisibility(activity);
                if(entity.hasnew == 1)
                {
                    Intent intent = new Intent(activity, UpgradeActivity.class);
                    intent.putExtra("entity", entity);
                    activity.startActivity(intent);
                } else
                {
                    SettingActivity.showToast(activity, R.string.checkversion_succ);
                }
                // Returning here skips the toast below, which covers both a failed result and a
                // success with null data, using the server message or checkversion_err.
                return;
            }
        }
        String msg = result.getMessage();

        ToastUtil.showToastMessage(StringUtils.isEmpty(msg) ? activity.getResources().getString(R.string.checkversion_err) : msg,  Toast.LENGTH_SHORT);

    }
    @Override
    public final void onFailure(ApiResponse2<AppVersion> response){
        activity.gotoSuccessful();

        // Error code -2 shows nothing; every other failure shows checkversion_err.
        if(response.getErrorCode()==-2)
            ;

        else
            ToastUtil.showToastMessage(R.string.checkversion_err,Toast.LENGTH_SHORT);

    }
}
