package com.galrotec.vbook;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;

import unnamed.AppComponents;
import unnamed.AppDatabase;
import unnamed.AppInfoUtils;
import unnamed.AppInitializer;
import unnamed.BackgroundStartTask;
import unnamed.CountryCodes;
import unnamed.DeviceSetupHelper;
import unnamed.PlatformActionHandler;
import unnamed.PlatformConfig;
import unnamed.PrefsUtils;
import unnamed.ShareCoordinator;
import unnamed.ShareSdkManager;
import unnamed.LoginManager;
import unnamed.WorkerStartRunnable;

/**
 * Application subclass whose constructor publishes the instance, so getInstance returns null only
 * before the framework constructs it.
 */
public class Application extends android.app.Application {
    private static Application appInstance = null;
    public AppComponents components = new AppComponents();

    public static Application getInstance() {
        return appInstance;
    }

    public static String getChannel() {
        return "";
    }

    public Application() {
        appInstance = this;
    }

    public final void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    public final void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter intent) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intent);
    }

    public final void sendLocalBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
    }

    /**
     * Push setup runs in every process; the share-SDK setup below runs only when the process name
     * equals the package name, so secondary processes skip it.
     */
    public void onCreate() {
        super.onCreate();
        DeviceSetupHelper.setup();
        // Debug mode defaults to true when the "isdebug" preference has never been written.
        JPushInterface.setDebugMode(PrefsUtils.getBoolean("isdebug", true));
        JPushInterface.init(this);
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager mActivityManager = (ActivityManager) getSystemService("activity");
        // Finds this process's name by matching its pid; if no entry matches, processName stays
        // null and the main-process block is skipped.
        Iterator<ActivityManager.RunningAppProcessInfo> it = mActivityManager.getRunningAppProcesses().iterator();
        while (true) {
            if (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo p = it.next();
                if (p.pid == pid) {
                    processName = p.processName;
                    break;
                }
            } else {
                break;
            }
        }
        // Only in the app's main process
        if (processName != null && processName.equals(getPackageName())) {
            ShareSdkManager.getInstance();
            ShareSdkManager.init();
            String mobKey = AppInfoUtils.getMetaData("MOB_APPKEY");
            String mobSecret = AppInfoUtils.getMetaData("MOB_APPSECRET");
            // The coordinator is created once per process, guarded by the static
            // CountryCodes.coordinator field.
            if (CountryCodes.coordinator == null) {
                ShareCoordinator coordinator = new ShareCoordinator(this, mobKey, mobSecret);
                CountryCodes.coordinator = coordinator;
                // The config's back-reference must point at the coordinator before the action
                // handler is submitted.
                coordinator.platformConfig.coordinator = coordinator;
                PlatformConfig platformConfig = coordinator.platformConfig;
                platformConfig.submit(new PlatformActionHandler(platformConfig), null);
                // This thread is started so WorkerStartRunnable runs on its own thread.
                new Thread(new WorkerStartRunnable(coordinator)).start();
            }
        }
        AppInitializer.init();
        AppDatabase.getInstance();
        LoginManager.get().openPush();
        // run() executes BackgroundStartTask on the calling main thread, not on a new thread.
        new Thread(new BackgroundStartTask(this)).run();
    }

    public void onTerminate() {
        super.onTerminate();
    }
}
