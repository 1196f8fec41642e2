/*
 * Page client that turns WebView load events into the app web view's loading, loaded and error
 * states. onPageStarted resets a shared load-success flag to true, the two error callbacks set it
 * to false, and onPageFinished reads it to choose between gotoSuccessful and gotoError. An error
 * reported anywhere between start and finish therefore marks that load as failed. State changes
 * happen only while isAlive reports the view as alive.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.galrotec.vbook.widget.WebView;

public final class WebViewPageClient extends com.galrotec.vbook.widget.WebView.PageEventWebViewClient {

	final com.galrotec.vbook.app.view.WebView webView;
	
	public WebViewPageClient(final com.galrotec.vbook.app.view.WebView view, WebView iv, Activity host) {
		
		super(iv, host);
		this.webView = view;
	}
	

	@Override
	public final void onPageFinished(android.webkit.WebView view, String url) {
		if(com.galrotec.vbook.app.view.WebView.isAlive(this.webView)){
			if(com.galrotec.vbook.app.view.WebView.isLoadSuccess(this.webView)){
				this.webView.gotoSuccessful();
			}else{
				this.webView.gotoError();
			}
		}
	}

	@Override
	public final void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
		if(com.galrotec.vbook.app.view.WebView.isAlive(this.webView)){
			this.webView.gotoLoading();
		}
		
		// The flag is reset even when the view is not alive, so each load starts out counted as
		// successful.
		com.galrotec.vbook.app.view.WebView.setLoadSuccess(this.webView, true);
	}
	@Override
	public final void onReceivedError(android.webkit.WebView view, int errorCode,
			String description, String failingUrl) {
		com.galrotec.vbook.app.view.WebView.setLoadSuccess(this.webView, false);
		
	}
	
	@Override
	public final void onReceivedSslError(android.webkit.WebView view,
			SslErrorHandler handler, SslError error) {
		// The handler is cancelled here and the load is marked failed.
		com.galrotec.vbook.app.view.WebView.setLoadSuccess(this.webView, false);
		handler.cancel();
		
	}

}
