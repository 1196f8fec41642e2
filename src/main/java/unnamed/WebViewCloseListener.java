/*
 * Click handler that closes the web view activity by calling finish, with no result set
 * beforehand.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.WebViewActivity;

public final class WebViewCloseListener implements View.OnClickListener {
	final WebViewActivity activity;

	public WebViewCloseListener(WebViewActivity paramWebViewActivity) {
		this.activity = paramWebViewActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}

}
