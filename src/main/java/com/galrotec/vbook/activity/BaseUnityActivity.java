package com.galrotec.vbook.activity;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import unnamed.ActivityHost;
import unnamed.ActivityStack;

/**
 * Hosts the Unity player full screen, with the subclass's loading view above it, and runs the
 * BaseActivity hooks (arguments, then data) once the view is set.
 */
public abstract class BaseUnityActivity extends Activity implements ActivityHost {
    protected UnityPlayer mUnityPlayer;
    private View loadingView;

    protected ContextWrapper getContextWrapper() {
        return this;
    }

    protected View getLoadingView() {
        return null;
    }

    protected void onQueryArguments(Intent intent) {
    }

    protected void onApplyData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        mUnityPlayer = new UnityPlayer(getContextWrapper());
        FrameLayout root = new FrameLayout(this);
        root.addView(mUnityPlayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView = getLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            root.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setContentView(root);
        mUnityPlayer.requestFocus();
        onQueryArguments(getIntent());
        onApplyData();
    }

    public void gotoLoading() {
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
    }

    public void gotoSuccessful() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
        ActivityStack.getInstance().remove(this, true, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
