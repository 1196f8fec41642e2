package com.galrotec.vbook.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ActivityHost;
import unnamed.ActivityStack;
import unnamed.DeviceUtils;
import unnamed.ExitConfirmTask;
import unnamed.Task;
import unnamed.TaskRegistry;
import unnamed.ToastUtil;
import unnamed.ViewInjector;

/**
 * Base activity that keeps its tasks as weak references and joins the shared ActivityStack for its
 * lifetime.
 */
public abstract class BaseActivity extends Activity implements TaskRegistry, ActivityHost {
    protected ArrayList<WeakReference<Task>> mRegistTasks = new ArrayList<>();

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean enabledHardwareAccelerated() {
        return true;
    }

    /**
     * Forces fontScale to 1.0 on every call so layouts ignore the system font size setting.
     */
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Registered in ActivityStack here and removed in onDestroy; both steps must stay paired.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Back presses go through an exit confirmation task instead of finishing directly.
     */
    protected void performBackKeyClicked() {
        new ExitConfirmTask(this).start();
    }

    protected void onQueryArguments(Intent intent) {
    }

    protected int getStatusBarColor() {
        return getResources().getColor(R.color.widget_titlebar_bg);
    }

    protected void onInjectView() {
        ViewInjector.inject(this);
    }

    protected void onFindView() {
    }

    protected void onBindListener() {
    }

    protected void onApplyData() {
    }

    /**
     * Runs after every setContentView overload, in fixed order: arguments, injection, view lookup,
     * listeners, data. Later hooks may rely on fields set by earlier ones. The isFullScreen result
     * is discarded.
     */
    private void initContentView() {
        isFullScreen();
        onHardwareAccelerated();
        onQueryArguments(getIntent());
        onInjectView();
        onFindView();
        onBindListener();
        onApplyData();
    }

    @SuppressLint({"InlinedApi"})
    protected void onHardwareAccelerated() {
        if (enabledHardwareAccelerated() && DeviceUtils.hasHoneycomb()) {
            // Set only when the subclass allows it and the device passes hasHoneycomb.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initContentView();
    }

    public void setContentView(View view) {
        super.setContentView(view);
        initContentView();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initContentView();
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Tasks are cancelled before leaving the stack so no registered task outlives the activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        cancelTasks();
        ActivityStack.getInstance().remove(this, true, false);
    }

    /**
     * Entries whose task has already been collected are skipped, not removed.
     */
    void cancelTasks() {
        for (int i = 0; i < this.mRegistTasks.size(); i++) {
            WeakReference<Task> item = this.mRegistTasks.get(i);
            if (item != null && item.get() != null) {
                item.get().cancel();
            }
        }
    }

    public void registTask(Task task) {
        this.mRegistTasks.add(new WeakReference<>(task));
    }

    /**
     * Removes only the first live entry equal to task; cleared entries stay in the list.
     */
    public void unregistTask(Task task) {
        for (int i = 0; i < this.mRegistTasks.size(); i++) {
            WeakReference<Task> item = this.mRegistTasks.get(i);
            if (item != null && item.get() != null && item.get().equals(task)) {
                this.mRegistTasks.remove(i);
                return;
            }
        }
    }

    public void showToastMessage(String message) {
        showToastMessage(message, Toast.LENGTH_SHORT);
    }

    public void showToastMessage(int resId) {
        showToastMessage(resId, Toast.LENGTH_SHORT);
    }

    protected void showToastMessage(int resId, int duration) {
        ToastUtil.showToastMessage(resId, duration);
    }

    protected void showToastMessage(String message, int duration) {
        ToastUtil.showToastMessage(message, duration);
    }

    protected void startActivity(Class<?> class1) {
        startActivity(new Intent(this, class1));
    }

    /**
     * A null intent is ignored silently, as in the other overloads that take an intent.
     */
    protected void startActivity(Class<?> class1, Intent intent) {
        if (intent != null) {
            intent.setClass(this, class1);
            startActivity(intent);
        }
    }

    protected void startActivity(String action) {
        startActivity(new Intent(action));
    }

    protected void startActivity(String action, Intent intent) {
        if (intent != null) {
            intent.setAction(action);
            startActivity(intent);
        }
    }

    protected void startActivityForResult(Class<?> class1, int code) {
        startActivityForResult(new Intent(this, class1), code);
    }

    protected void startActivityForResult(Class<?> class1, Intent intent, int code) {
        if (intent != null) {
            intent.setClass(this, class1);
            startActivityForResult(intent, code);
        }
    }

    protected void startActivityForResult(String action, int code) {
        startActivityForResult(new Intent(action), code);
    }

    protected void startActivityForResult(String action, Intent intent, int code) {
        if (intent != null) {
            intent.setAction(action);
            startActivityForResult(intent, code);
        }
    }
}
