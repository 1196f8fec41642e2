// Stand-in for the JPush SDK entry point: keeps push state locally, no push service.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    public static boolean stopped;
    public static String alias;
    public static String lastOpenedMsgId;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /**
     * This stub always reports success (code 0); JPush can report errors.
     */
    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    callback.gotResult(0, newAlias, null);
                }
            });
        }
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        lastOpenedMsgId = msgId;
    }
}
