/*
 * Handler for SettingActivity's cache work: message 0 reports that clearing finished, and message
 * 1 carries a computed size string to display.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingCacheHandler extends Handler {

    final SettingActivity activity;

    public SettingCacheHandler(SettingActivity settingActivity) {
        activity=settingActivity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 0:
                // After a clear, resets the clearing state, shows setting_cache_end, and then
                // starts a new size computation.
                SettingActivity.resetCacheClearing(activity);
                SettingActivity.showToast(activity, R.string.setting_cache_end);
                SettingActivity.computeCacheSize(activity);
                return;

            case 1:
                String cache = null;
                // obj may be null; it is converted to a string only when set.
                if(msg.obj != null)
                    cache = msg.obj.toString();
                // An empty size string, which SettingCacheSizeTask sends when its computation
                // throws, leaves the current text unchanged.
                if(!TextUtils.isEmpty(cache))
                    SettingActivity.getTvcache(activity).setText(cache);
                break;
        }
    }

}
