/*
 * Click handler that calls onApplyLoadingData on the loading activity again each time the view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.LoadingActivity;

public final class LoadingRetryListener implements View.OnClickListener {
	final LoadingActivity activity;

	public LoadingRetryListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onApplyLoadingData();
	}

}
