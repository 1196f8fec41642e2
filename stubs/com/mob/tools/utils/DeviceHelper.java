// Stand-in for Mob tools' device info helper (only the app-language lookup).
package com.mob.tools.utils;

import android.content.Context;

public class DeviceHelper {
    private static DeviceHelper instance;
    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceHelper(context);
        }
        return instance;
    }

    public String getAppLanguage() {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
