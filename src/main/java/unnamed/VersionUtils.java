package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.galrotec.vbook.Application;

import java.util.List;

/**
 * Checks of the platform version, and the app's task brought to the front.
 */
public final class VersionUtils {
    public static void hideSoftInput(Activity activity) {
        DeviceUtils.hideSoftInput(activity);
    }

    public static boolean supportsPluginState() {
        return Build.VERSION.SDK_INT < 18;
    }

    public static boolean supportsContentAccess() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static void moveTaskToFront() {
        Context context = Application.getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 100 running tasks and brings forward only the first whose top activity
        // belongs to this package.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity != null && context.getPackageName().equals(task.topActivity.getPackageName())) {
                am.moveTaskToFront(task.id, 0);
                return;
            }
        }
    }
}
