/*
 * WebView subclass that applies fixed settings at construction and keeps its own record of the
 * current URL. Unless enableNetworkImages was called, every load method blocks network images
 * first, and PageEventWebViewClient unblocks them in onPageFinished, so images arrive after the
 * page text. The nested classes each hold the view and an activity. The download listener hands
 * files to an external app, and the chrome client logs console output. The page client injects a
 * tap-highlight style, records page starts and sends tel:, wtai and mailto links to other apps.
 */
package com.galrotec.vbook.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.Map;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.VersionUtils;

public class WebView extends android.webkit.WebView {

	/**
	 * 打印 LOG 使用的 TAG 
	 */
	private static final String TAG = WebView.class.getSimpleName();
	
	/**
	 * 是否允许加载网络图片
	 */
	protected boolean networkImagesEnabled;

	/**
	 * 当前加载的网页
	 */
	protected String currentUrl;

	/**
	 * Must be called before a load for that load to keep network images unblocked.
	 */
	public final void enableNetworkImages() {
		this.networkImagesEnabled = true;
	}

	/**
	 * Passes the download URL to whatever app resolves ACTION_VIEW; when nothing resolves, a toast
	 * reports it and no activity starts.
	 */
	public static final class BrowserDownloadListener implements DownloadListener {
		private Activity activity;
		private WebView webview;

		public BrowserDownloadListener(WebView webview, Activity activity) {
			this.webview = webview;
			this.activity = activity;
		}

		@SuppressLint("NewApi")
		public final void onDownloadStart(final String url, String userAgent, final String contentDisposition,
				final String mimetype, long contentLength) {
			// 新开窗口用系统浏览器打开
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
				ToastUtil.showToastMessage("您的手机未安装任何浏览器应用，无法完成下载", Toast.LENGTH_SHORT);
			} else {
				activity.startActivity(intent);
			}
		}
	}

	public static class ChromeClientBase extends WebChromeClient {
		private Activity activity;
		private WebView webview;

		public ChromeClientBase(WebView webview, Activity act) {
			this.webview = webview;
			this.activity = act;
		}

		/**
		 * Returning super's value leaves the platform's default console handling in place.
		 */
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			Logger.i(TAG, consoleMessage.message());
			return super.onConsoleMessage(consoleMessage);
		}

	}

	public static class PageEventWebViewClient extends WebViewClient {

		private Activity activity;
		private WebView webview;

		public PageEventWebViewClient(WebView webview, Activity act) {
			this.webview = webview;
			this.activity = act;
		}

		/**
		 * The first script defines SetBodyStyleTapColor, which appends
		 * -webkit-tap-highlight-color:rgba(0,0,0,0) to the body's inline style unless it is
		 * already there, making the tap highlight transparent; the second script calls it.
		 */
		public void onPageFinished(android.webkit.WebView view, String url) {
			String TAPSTYLE = "-webkit-tap-highlight-color";
			webview.loadUrl("javascript:eval(\"" + "window.SetBodyStyleTapColor=function() {" + "\tvar bodystyle = document.body.style.cssText;"
					+ "\tif (bodystyle == undefined || bodystyle == null)" + "\t\tbodystyle = '';" + "\tvar tapstylekey = '" + TAPSTYLE + "';"
					+ "\tif (bodystyle.indexOf(tapstylekey) < 0) {" + "\t\tbodystyle += (bodystyle == '' ? '' : ';') + tapstylekey + ':rgba(0,0,0,0);';"
					+ "\t\tdocument.body.style.cssText = bodystyle;" + "\t}" + "}" + "\");");
			webview.loadUrl("javascript:SetBodyStyleTapColor();");
			// The injected scripts go through the overridden loadUrl, which blocks images again,
			// so this unblock has to come after them.
			if (!webview.networkImagesEnabled) {
				webview.getSettings().setBlockNetworkImage(false);
			}
			super.onPageFinished(view, url);
		}

		public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
			// getUrl returns this value instead of the platform's, so it names the page most
			// recently started.
			webview.currentUrl = url;
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * Returning true stops the WebView from loading the link itself; any other URL, a null
		 * activity, or an exception such as no app for the intent falls through to the default.
		 */
		public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
			try {
				if (activity != null) {
					// 拦截拨号等系统应用请求
					// 拨号
					if (url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						activity.startActivity(intent);
						return true;
					}
					if (url.startsWith("wtai://wp/mc;")) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("tel:" + url.substring(13)));
						activity.startActivity(intent);
						return true;
					}

					if (url.startsWith("mailto:")) {// 发送邮件
						Intent intent = new Intent(Intent.ACTION_SENDTO,
								Uri.parse(url));
						activity.startActivity(intent);
						return true;
					}
					

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	public WebView(Context context) {
		super(context);
		initSettings();
	}

	public WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	public WebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSettings();
	}

	@SuppressLint("NewApi")
	private void initSettings() {
		this.setScrollbarFadingEnabled(true);
		this.setVerticalScrollBarEnabled(true);
		this.setHorizontalScrollBarEnabled(false);

		// Lets media start without a user gesture on API 17 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// 播放音频，多媒体需要用户操作才能开始播放
			this.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}

		// 不启用webkit 宽视图，完全平铺
		this.getSettings().setUseWideViewPort(false);
		this.getSettings().setLightTouchEnabled(true);// 设置是否使用触摸
		this.getSettings().setDefaultTextEncodingName("UTF-8");// 设置编码格式为UTF-8
		this.getSettings().setSupportZoom(true);
		this.getSettings().supportMultipleWindows();// 多窗口处理
		this.getSettings().setJavaScriptEnabled(true);
		this.getSettings().setAllowFileAccess(true);
		this.getSettings().setBuiltInZoomControls(false);
		// 支持跨窗口处理
		this.getSettings().setSupportMultipleWindows(true);

		// 缓存设置
		this.getSettings().setAppCacheEnabled(true); // 是否使用缓存
		// 8 * 1024 * 1024 = 8,388,608 bytes for the application cache, kept in the app's cache
		// directory.
		this.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
		String appCacheDir = getContext().getCacheDir().getAbsolutePath();
		this.getSettings().setAppCachePath(appCacheDir);
		// 支持wap插件
		if (VersionUtils.supportsPluginState()) {
			this.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// LOAD_NO_CACHE sends page loads to the network instead of the HTTP cache, separately from
		// the application cache set above.
		this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		if (VersionUtils.supportsContentAccess()) {
			getSettings().setAllowContentAccess(true);
		}

		// hardware acceleration for the hosting window
		if (VersionUtils.supportsContentAccess()
				&& getContext() instanceof Activity) {
			((Activity) getContext()).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		if (Build.VERSION.SDK_INT >= 7) {
			getSettings().setDomStorageEnabled(true);
		}
		
		// Resets focus, history and displayed content so a new view starts empty.
		this.clearFocus();
		this.clearHistory();
		this.clearView();

		this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
	}

	/**
	 * Releases the upload callback and child views before the platform destroy.
	 */
	public void destroy() {
		// free resources
		uploadMessage = null;
		this.removeAllViews();
		super.destroy();
	}

	public String getUrl() {
		return currentUrl;
	}

	/**
	 * All four load methods share this step: they block network images unless enableNetworkImages
	 * was called, and onPageFinished lifts the block.
	 */
	public void loadData(String data, String mimeType, String encoding) {
		if (!networkImagesEnabled) {
			this.getSettings().setBlockNetworkImage(true);
		}
		super.loadData(data, mimeType, encoding);
	}

	public void loadDataWithBaseURL(String baseUrl, String data,
			String mimeType, String encoding, String failUrl) {
		if (!networkImagesEnabled) {
			this.getSettings().setBlockNetworkImage(true);
		}
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, failUrl);
	}

	public void loadUrl(String url) {
		if (!networkImagesEnabled) {
			this.getSettings().setBlockNetworkImage(true);
		}
		super.loadUrl(url);
	}

	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		if (!networkImagesEnabled) {
			this.getSettings().setBlockNetworkImage(true);
		}
		super.loadUrl(url, additionalHttpHeaders);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Requests a redraw on every measure pass.
		invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected ValueCallback<Uri> uploadMessage;

}
