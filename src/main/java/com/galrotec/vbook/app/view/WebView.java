package com.galrotec.vbook.app.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.galrotec.vbook.widget.loading.LoadingLayout;

import unnamed.WebViewChromeClient;
import unnamed.WebViewPageClient;

/**
 * A web page with a progress bar on top, shown through the loading, success and error states.
 */
public class WebView extends LoadingLayout {
    public com.galrotec.vbook.widget.WebView webView;
    private ProgressBar progressBar;
    private boolean alive = true;
    private boolean loadSuccess;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        FrameLayout frame = new FrameLayout(getContext());
        webView = new com.galrotec.vbook.widget.WebView(getContext());
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        frame.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.addView(progressBar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getContext() instanceof Activity) {
            webView.setWebViewClient(new WebViewPageClient(this, webView, (Activity) getContext()));
            webView.setWebChromeClient(new WebViewChromeClient(this, webView, (Activity) getContext()));
        }
        return frame;
    }

    @Override
    protected boolean getAutoLoading() {
        return false;
    }

    @Override
    protected boolean hideContentOnAction() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        alive = false;
        super.onDetachedFromWindow();
    }

    public static ProgressBar getProgressBar(WebView view) {
        return view.progressBar;
    }

    public static boolean isAlive(WebView view) {
        return view.alive;
    }

    public static boolean isLoadSuccess(WebView view) {
        return view.loadSuccess;
    }

    public static void setLoadSuccess(WebView view, boolean success) {
        view.loadSuccess = success;
    }
}
