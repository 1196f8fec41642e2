package unnamed;

import android.util.Log;

/**
 * Logcat logging, as statics with a tag, and through the shared instance with the app's tag.
 */
public final class Logger {
    private static final String TAG = "vbook";
    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        // The throwable's text is the message, and its stack trace follows.
        Log.e(tag, String.valueOf(t), t);
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void w(Throwable t) {
        // Warnings use the shared tag and carry only the throwable.
        Log.w(TAG, t);
    }
}
