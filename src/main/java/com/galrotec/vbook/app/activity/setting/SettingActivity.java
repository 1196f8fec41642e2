/*
 * Runs the settings screen: the push toggle, cache size and clearing, version check, feedback,
 * help, about and logout. onApplyData computes the cache size on a new thread, shows or hides the
 * logout row and the new-version marker, and sets the push toggle from the stored "open_push"
 * preference. The cache tasks run on their own threads, and mHandler, bound to this activity, is
 * handed out through getMHandler. The cacheClearing flag stops clearCache from starting a second
 * clearing thread until resetCacheClearing clears it. The static helpers give the listener, task
 * and callback classes access to the private views and steps.
 */
package com.galrotec.vbook.app.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.FeedbackApi;
import unnamed.LoginManager;
import unnamed.PrefsUtils;
import unnamed.SettingCacheHandler;
import unnamed.SettingCacheListener;
import unnamed.SettingCacheSizeTask;
import unnamed.SettingCheckVersionCallback;
import unnamed.SettingClearCacheTask;
import unnamed.SettingFinishListener;
import unnamed.SettingLogoutConfirmListener;
import unnamed.SettingNewVersionListener;
import unnamed.SettingOpenAboutListener;
import unnamed.SettingOpenFeedbackListener;
import unnamed.SettingOpenWebPageListener;
import unnamed.SettingPushListener;
import unnamed.SettingTagAliasCallback;

public class SettingActivity extends LoadingActivity {

    /**
     * True from the start of a clear until resetCacheClearing is called; it is tested and set
     * inside the synchronized clearCache.
     */
    private boolean cacheClearing;
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ToggleButton tbpush;
    @ViewInject
    private TextView btncache;
    @ViewInject
    private TextView tvcache;
    @ViewInject
    private View tvnewversion;
    @ViewInject
    private View btnnewversion;
    @ViewInject
    private View btnfeedback;
    @ViewInject
    private View btnhelp;
    @ViewInject
    private View btnaboutus;
    @ViewInject
    private View lllogout;
    @ViewInject
    private View btnlogout;
    @ViewInject
    private View prgbusy;
    /**
     * Created as a field initializer, so it exists before any task thread started from onApplyData
     * can fetch it.
     */
    private Handler mHandler = new SettingCacheHandler(this);
    private FeedbackApi settingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setOnBackListener(new SettingFinishListener(this));
        this.tbpush.setOnClickListener(new SettingPushListener(this));
        this.btncache.setOnClickListener(new SettingCacheListener(this));
        this.btnnewversion.setOnClickListener(new SettingNewVersionListener(this));
        this.btnfeedback.setOnClickListener(new SettingOpenFeedbackListener(this));
        this.btnhelp.setOnClickListener(new SettingOpenWebPageListener(this));
        this.btnaboutus.setOnClickListener(new SettingOpenAboutListener(this));
        this.btnlogout.setOnClickListener(new SettingLogoutConfirmListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        computeCacheSize();
        refreshLogoutVisibility();
        refreshNewVersionVisibility();
        // With no stored value, the toggle defaults to on.
        this.tbpush.setChecked(PrefsUtils.getBoolean("open_push", true));
    }

    private void computeCacheSize() {
        // Each call starts a new thread, so calls made back to back run their tasks at the same
        // time.
        new Thread(new SettingCacheSizeTask(this)).start();
    }

    private void refreshLogoutVisibility() {
        // GONE, so the logout row takes no space when logged out.
        this.lllogout.setVisibility(LoginManager.get().isLogin() ? View.VISIBLE : View.GONE);
    }

    private void refreshNewVersionVisibility() {
        // The new-version marker shows only when the "version_new" preference is true; with no
        // stored value it stays hidden.
        this.tvnewversion.setVisibility(PrefsUtils.getBoolean("version_new", false) ? View.VISIBLE : View.GONE);
    }

    /**
     * A second request while a clear is running only shows the setting_cache_begin toast, so no
     * second clearing thread starts until the flag is reset.
     */
    private synchronized void clearCache() {
        if (this.cacheClearing) {
            showToastMessage(R.string.setting_cache_begin);
        } else {
            this.cacheClearing = true;
            new Thread(new SettingClearCacheTask(this)).start();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both views' space reserved, so swapping the toggle and the
     * progress indicator does not shift the row.
     */
    private void setPushBusy(boolean isBusy) {
        if (isBusy) {
            this.tbpush.setVisibility(View.INVISIBLE);
            this.prgbusy.setVisibility(View.VISIBLE);
            return;
        }
        this.tbpush.setVisibility(View.VISIBLE);
        this.prgbusy.setVisibility(View.INVISIBLE);
    }

    // Helpers used by the listener and task classes.
    public static void resetCacheClearing(SettingActivity activity) {
        activity.cacheClearing = false;
    }

    public static void showToast(SettingActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    public static void startTargetActivity(SettingActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void computeCacheSize(SettingActivity activity) {
        activity.computeCacheSize();
    }

    public static TextView getTvcache(SettingActivity activity) {
        return activity.tvcache;
    }

    public static void togglePush(SettingActivity activity) {
        activity.setPushBusy(true);
        SettingTagAliasCallback callback = new SettingTagAliasCallback(activity);
        // This is read after the click has already flipped the toggle, so checked means the user
        // just turned push on and openPush is called, while unchecked calls closePush. The busy
        // indicator stays until hidePushBusy is called.
        if (activity.tbpush.isChecked()) {
            LoginManager.get().openPush(false, callback);
        } else {
            LoginManager.get().closePush(callback);
        }
    }

    public static void startClearCache(SettingActivity activity) {
        activity.clearCache();
    }

    public static void clearCache2(SettingActivity activity) {
        activity.clearCache();
    }

    public static void logout(SettingActivity activity) {
        // Creates a fresh confirm listener and calls its onClick with the logout button, so this
        // path behaves as if the button were tapped.
        new SettingLogoutConfirmListener(activity).onClick(activity.btnlogout);
    }

    public static void checkNewVersion(SettingActivity activity) {
        if (activity.settingPresenter == null) {
            activity.settingPresenter = new FeedbackApi(activity);
        }
        activity.gotoLoading();
        // The loading state is entered before checkVersion, and this method does not leave it; the
        // version check uses the same FeedbackApi type as feedback does.
        activity.settingPresenter.checkVersion(new SettingCheckVersionCallback(activity));
    }

    public static void refreshLogoutVisibility(SettingActivity activity) {
        activity.refreshLogoutVisibility();
    }

    public static Handler getMHandler(SettingActivity activity) {
        return activity.mHandler;
    }

    public static ToggleButton getTbpush(SettingActivity activity) {
        return activity.tbpush;
    }

    public static void hidePushBusy(SettingActivity activity) {
        activity.setPushBusy(false);
    }

    public static void refreshNewVersionVisibility(SettingActivity activity) {
        activity.refreshNewVersionVisibility();
    }

}
