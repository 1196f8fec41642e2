/*
 * Runnable that deletes the app's cached data for SettingActivity and then sends empty message 0
 * to the activity's handler.
 */
package unnamed;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

import java.io.File;

public final class SettingClearCacheTask implements Runnable {
    final SettingActivity activity;
    public SettingClearCacheTask(SettingActivity settingActivity) {
        activity=settingActivity;
    }
    @Override
    public final void run()
    {
        try
        {
            AppInitializer.getStorageRoot().clearCache();
            // Removes the json, pic, video and audio folders under the sdcard path after clearing
            // the storage root's cache; an exception skips whatever deletions remain.
            CacheUtils.deleteFolder((new StringBuilder()).append(CacheUtils.getSdcardPath()).append(File.separator).append("json").toString());
            CacheUtils.deleteFolder((new StringBuilder()).append(CacheUtils.getSdcardPath()).append(File.separator).append("pic").toString());
            CacheUtils.deleteFolder((new StringBuilder()).append(CacheUtils.getSdcardPath()).append(File.separator).append("video").toString());
            CacheUtils.deleteFolder((new StringBuilder()).append(CacheUtils.getSdcardPath()).append(File.separator).append("audio").toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Sent after the try block, so the handler's completion step runs even when a deletion
        // failed.
        SettingActivity.getMHandler(activity).sendEmptyMessage(0);
    }

}
