/*
 * Click handler that asks the loading activity to run onApplyLoadingData again, so the loading
 * step repeats on each click.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.LoadingActivity;

public final class LoadingRetryClickListener implements View.OnClickListener {
	final LoadingActivity activity;

	public LoadingRetryClickListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onApplyLoadingData();
	}

}
