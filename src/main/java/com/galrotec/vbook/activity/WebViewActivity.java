package com.galrotec.vbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;
import com.galrotec.vbook.widget.WebView;

import unnamed.StringUtils;
import unnamed.WebViewCloseListener;
import unnamed.WebViewTitleChromeClient;

/**
 * Shows the page of the "url" extra; the first page title becomes the screen title.
 */
public class WebViewActivity extends BaseActivity {
    @ViewInject(R.id.titlebar)
    public TitleBar titleBar;
    @ViewInject
    private com.galrotec.vbook.app.view.WebView uvwebview;

    private String url;
    private String pageTitle;

    public static String getPageTitle(WebViewActivity activity) {
        return activity.pageTitle;
    }

    public static void setPageTitle(WebViewActivity activity, String title) {
        activity.pageTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        url = intent.getStringExtra("url");
        if (StringUtils.isEmpty(url)) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titleBar.setLeftClickListener(new WebViewCloseListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // The view's own page client drives its loading states; the title client replaces its
        // progress client, so the progress bar is hidden.
        WebView webview = uvwebview.webView;
        webview.setWebChromeClient(new WebViewTitleChromeClient(this, webview, this));
        com.galrotec.vbook.app.view.WebView.getProgressBar(uvwebview).setVisibility(View.GONE);
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (uvwebview != null) {
            uvwebview.webView.destroy();
        }
        super.onDestroy();
    }
}
