/*
 * Delayed task that shows the LoadingLayout's loading view, but only if the layout is in status 2
 * and has that view when the task runs.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.widget.loading.LoadingLayout;

public final class ShowLoadingRunnable implements Runnable {
	final LoadingLayout layout;

	public ShowLoadingRunnable(LoadingLayout loadingLayout) {
		this.layout = loadingLayout;
	}

	@Override
	public final void run() {
		if (this.layout.mStatus == 2 && this.layout.LoadingView != null) {
			this.layout.LoadingView.setVisibility(View.VISIBLE);
		}
	}
}
