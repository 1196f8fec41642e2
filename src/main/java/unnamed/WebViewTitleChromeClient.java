/*
 * Chrome client that copies a page's title into the activity and its title bar, but only while the
 * activity has no title yet.
 */
package unnamed;

import android.app.Activity;

import com.galrotec.vbook.activity.WebViewActivity;
import com.galrotec.vbook.widget.WebView;

public final class WebViewTitleChromeClient extends WebView.ChromeClientBase {
	final WebViewActivity activity;

	public WebViewTitleChromeClient(WebViewActivity activity, WebView paramWebView, Activity paramActivity) {
		super(paramWebView, paramActivity);
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(android.webkit.WebView paramWebView,
			String paramString) {
		// The base client handles the title before this class checks it.
		super.onReceivedTitle(paramWebView, paramString);
		// Once a non-empty title is stored, later titles from further pages are ignored, so the
		// first title stays.
		if (StringUtils.isEmpty(WebViewActivity.getPageTitle(activity))) {
			WebViewActivity.setPageTitle(activity, paramString);
			activity.titleBar.setTitle(paramString);
		}
	}

}
