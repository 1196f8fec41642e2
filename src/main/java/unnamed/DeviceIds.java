/*
 * Supplies the telephony device ID and subscriber ID from TelephonyManager, and falls back to a
 * generated random identifier whenever the value is null, empty or can't be read. The fallback is
 * built fresh on each call and nothing is cached, so two fallback calls return different strings.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Random;

public final class DeviceIds {
    public static String getDeviceId(Context context) {
        String str = null;
        if (context != null) {
            // Any exception from the service lookup or the getter is swallowed, leaving str null
            // so the random fallback applies.
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                str = telephonyManager != null ? telephonyManager.getDeviceId() : null;
            } catch (Exception e) {
            }
        }
        return Strings.isEmpty(str) ? generateRandomId() : str;
    }

    public static String getSubscriberId(Context context) {
        String str = null;
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                str = telephonyManager != null ? telephonyManager.getSubscriberId() : null;
            } catch (Exception e) {
            }
        }
        return Strings.isEmpty(str) ? generateRandomId() : str;
    }

    /**
     * Packs the seconds since the epoch, the low 32 bits of nanoTime and two random ints, each
     * big-endian, into 16 bytes; Base64 flag 2 (NO_WRAP) turns them into 24 characters with no
     * line break.
     */
    private static String generateRandomId() {
        int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
        int nanoTime = (int) System.nanoTime();
        int nextInt = new Random().nextInt();
        int nextInt2 = new Random().nextInt();
        byte[] bytes = IntBytes.getBytes(currentTimeMillis);
        byte[] bytes2 = IntBytes.getBytes(nanoTime);
        byte[] bytes3 = IntBytes.getBytes(nextInt);
        byte[] bytes4 = IntBytes.getBytes(nextInt2);
        byte[] bArr = new byte[16];
        System.arraycopy(bytes, 0, bArr, 0, 4);
        System.arraycopy(bytes2, 0, bArr, 4, 4);
        System.arraycopy(bytes3, 0, bArr, 8, 4);
        System.arraycopy(bytes4, 0, bArr, 12, 4);
        return android.util.Base64.encodeToString(bArr, 2);
    }
}
