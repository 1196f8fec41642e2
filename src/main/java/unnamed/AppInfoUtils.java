/*
 * Reads the running app's own manifest data through the PackageManager: a meta-data string via the
 * global Application instance, and the app label for a given Context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.galrotec.vbook.Application;

/**
 * <p>
 *          获取App信息的工具类
 */
public final class AppInfoUtils {

	/**
	 * @return meta-data里的属性
	 */
	public static String getMetaData(String str){
		// Stays the empty string if the package lookup throws NameNotFoundException.
		String val = "";
		try {
			Context app = Application.getInstance();
			PackageManager packageManager = app.getPackageManager();
			// The GET_META_DATA flag is what fills info.metaData; without it the bundle is not
			// loaded.
			ApplicationInfo info = packageManager.getApplicationInfo(
					app.getPackageName(), PackageManager.GET_META_DATA);
			val = info.metaData.getString(str);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return val;
	}

	/**
	 * @return App名称
	 */
	public static String getAppName(Context context){
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		// getApplicationLabel returns a CharSequence, which is cast here to String.
		String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}

}
