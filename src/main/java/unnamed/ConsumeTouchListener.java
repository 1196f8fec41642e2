/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches and passes none on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.galrotec.vbook.widget.loading.LoadingView;

public final class ConsumeTouchListener implements View.OnTouchListener {
	final LoadingView view;

	public ConsumeTouchListener(LoadingView loadingView) {
		this.view = loadingView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
