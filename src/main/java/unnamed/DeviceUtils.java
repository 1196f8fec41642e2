package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.galrotec.vbook.Application;

/**
 * Provides information about the device. 
 */
public final class DeviceUtils 
{
    /**
     * 获取手机识别码
     * @return 手机识别码
     */
    public static String getIMEI() {
    	// Returns an empty string, never null, when the id is unavailable or the lookup throws,
    	// for example a SecurityException without permission.
    	String imei = "";
    	try {
			TelephonyManager tm = (TelephonyManager) Application.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
            if (imei == null) imei ="";
		} catch (Exception e) {
			imei = "";
		}
    	return imei;
    }
}
