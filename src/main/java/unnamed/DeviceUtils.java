/*
 * Static helpers that read the telephony device ID, compare the running SDK level against fixed
 * API thresholds, and hide or show the soft keyboard through the input method service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
    	// Any exception while getting the telephony service or the ID, as well as a null ID,
    	// yields an empty string, so callers never receive null.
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

    /**
     * API level 11 is Honeycomb; the helpers below return true when the running level is at or
     * above a fixed threshold of 9 or 11.
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean canDisableOverScroll() {
        return Build.VERSION.SDK_INT >= 9;
    }

    public static boolean supportsTranslation() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isApplySupported() {
        return Build.VERSION.SDK_INT >= 9;
    }

    /**
     * Does nothing unless the context is an Activity with a focused view, because the window token
     * that the input method manager needs comes from that focused view.
     */
    public static void hideSoftInput(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * The view is focused first because the input method attaches to the focused view;
     * SHOW_IMPLICIT requests the keyboard without forcing it.
     */
    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
