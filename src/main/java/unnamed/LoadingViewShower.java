/*
 * Runnable that makes the loading activity's LoadingView visible. It checks the state when it
 * runs, not when it is built, so it shows the view only while mStatus is 2 and the view exists.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.LoadingActivity;

public final class LoadingViewShower implements Runnable {
	final LoadingActivity activity;

	public LoadingViewShower(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if ((activity.mStatus == 2) && (activity.LoadingView != null))
			activity.LoadingView.setVisibility(View.VISIBLE);
	}

}
