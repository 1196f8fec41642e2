/*
 * Runnable that adds up SettingActivity's cache size and posts the formatted total to the
 * activity's handler as message what 1.
 */
package unnamed;

import android.os.Message;

import com.galrotec.vbook.app.activity.setting.SettingActivity;

import java.io.File;

public final class SettingCacheSizeTask implements Runnable {
    final SettingActivity activity;
    public SettingCacheSizeTask(SettingActivity settingActivity) {
        activity=settingActivity;
    }

    @Override
    public final void run()
    {
        // Stays empty if any step throws, so the handler receives an empty string and keeps its
        // old text.
        String totalCache = "";
        try
        {
            long totalSize = 0;
            // Sums the pic, video and audio folders under the sdcard path and the image disk cache.
            File sdRoot = new File((new StringBuilder()).append(CacheUtils.getSdcardPath()).append(File.separator).append("pic").toString());

            // Each folder path is the sdcard path, the separator and the folder name, for example
            // <sdcard>/pic.
            totalSize += CacheUtils.getFolderSize(sdRoot);
            sdRoot = new File((new StringBuilder()).append(CacheUtils.getSdcardPath()).append(File.separator).append("video").toString());

            totalSize += CacheUtils.getFolderSize(sdRoot);
            sdRoot = new File((new StringBuilder()).append(CacheUtils.getSdcardPath()).append(File.separator).append("audio").toString());

            totalSize += CacheUtils.getFolderSize(sdRoot);
            // The storage root's own cache size is added after the three folders, before the total
            // is formatted.
            totalSize += AppInitializer.getStorageRoot().getCacheSize();
               totalCache = StringUtils.formatSize(totalSize);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
       // The message is sent after the try block, so the handler is told even when computing
       // failed.
       Message msg = SettingActivity.getMHandler(activity).obtainMessage();
        msg.what = 1;
        msg.obj = totalCache;
        SettingActivity.getMHandler(activity).sendMessage(msg);
    }

}
