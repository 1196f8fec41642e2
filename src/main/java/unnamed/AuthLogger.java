package unnamed;

import android.util.Log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logs to logcat and appends each line to the log file through LogWriteTask.
 */
public final class AuthLogger {
    /**
     * One thread keeps file lines in call order and off the caller's thread.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    private static void write(int level, String tag, String msg) {
        try {
            // The path is rebuilt on every call.
            File file = new File(CacheUtils.getSdcardPath() + File.separator + "log", "vbook.log");
            file.getParentFile().mkdirs();
            writer.execute(new LogWriteTask(file, level, tag + "\t" + msg));
        } catch (Exception e) {
            // If the file cannot be prepared, the line is lost from the file but still in logcat.
            Log.w("AuthLogger", e);
        }
    }

    public static void i(String tag, String msg) {
        // A null msg reaches logcat as "null".
        Log.i(tag, String.valueOf(msg));
        // The file gets level 1 for info and 3 for error, tab-separated from tag and message.
        write(1, tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write(3, tag, msg);
    }

    public static void e(String tag, Throwable t) {
        e(tag, Log.getStackTraceString(t));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, Throwable t) {
        e(tag, t);
    }
}
