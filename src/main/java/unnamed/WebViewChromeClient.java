/*
 * Chrome client that mirrors page load progress on the app web view's progress bar and then passes
 * each update to the base client.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.galrotec.vbook.widget.WebView;

public final class WebViewChromeClient extends WebView.ChromeClientBase {

	final com.galrotec.vbook.app.view.WebView webView;
	
	public WebViewChromeClient(final com.galrotec.vbook.app.view.WebView view, WebView iv, Activity host) {
		
		super(iv, host);
		this.webView = view;

	}

	@Override
	public final void onProgressChanged(android.webkit.WebView view, int newProgress) {
		
		// At 100 or more the bar is hidden; below that it is shown with the value, so a progress
		// of 40 shows a bar at 40.
		if(newProgress >= 100){
			com.galrotec.vbook.app.view.WebView.getProgressBar(this.webView).setVisibility(View.GONE);
		}else{
			com.galrotec.vbook.app.view.WebView.getProgressBar(this.webView).setProgress(newProgress);
			com.galrotec.vbook.app.view.WebView.getProgressBar(this.webView).setVisibility(View.VISIBLE);
		}
		
        super.onProgressChanged(view, newProgress);
    }

}
