package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.galrotec.vbook.Application;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers: emptiness, hashing, formatting of times, money and sizes, phone numbers.
 */
public final class StringUtils {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() <= 0;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff keeps bytes above 127 from printing as negative; each byte
                // gives two digits, 32 in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null input also ends here and gives an empty string.
            return "";
        }
    }

    public static String formatTime(long time) {
        // Zero means unset and gives an empty string; the device's default time zone applies.
        return time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(long time) {
        return time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** A duration in milliseconds as days, hours and minutes. */
    public static String formatDuration(long millis) {
        // For example, 90061000 ms is 1501 minutes, giving 1d 1h. 5400000 ms gives 1h 30m, and
        // under a minute gives 0m.
        long minutes = millis / 60000;
        long days = minutes / 1440, hours = minutes / 60 % 24;
        if (days > 0) {
            return days + "d " + hours + "h";
        }
        return hours > 0 ? hours + "h " + minutes % 60 + "m" : minutes % 60 + "m";
    }

    /** Money in yuan with two decimals, with the currency sign when asked. */
    public static String formatPrice(double price, boolean withSymbol) {
        // Locale.US keeps a dot as the decimal point on any device locale; 3.5 gives ¥3.50.
        return (withSymbol ? "\u00a5" : "") + String.format(Locale.US, "%.2f", price);
    }

    public static String formatMoney(double money, boolean withSymbol) {
        return formatPrice(money, withSymbol);
    }

    public static String formatSize(long size) {
        // Steps are 1024: 1536 gives 1.50KB and 1048576 gives 1.00MB. Larger sizes stay in MB.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
    }

    /** The letters of the contact index, A to Z, then "#" for the rest. */
    public static String[] getLetters() {
        // Returns the shared array itself; callers must not change its entries.
        return LETTERS;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String phone) {
        // matches needs the whole string, so a leading +86, spaces or a twelfth digit fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static void copyToClipboard(String text, String toastMsg) {
        Context context = Application.getInstance();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /** Compares dotted numeric versions: negative when v1 is older than v2, 0 when equal. */
    public static int compareVersion(String v1, String v2) {
        // Missing or non-numeric parts count as 0, so 1.2 equals 1.2.0 and 1.10 is newer than 1.9.
        // Null compares like an empty string.
        String[] a = (v1 == null ? "" : v1).split("\\."), b = (v2 == null ? "" : v2).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
