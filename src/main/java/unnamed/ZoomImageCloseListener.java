/*
 * Click handler that closes the zoom image viewer by calling finish, with no result set.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.ZoomImageActivity;

public final class ZoomImageCloseListener implements View.OnClickListener {
	final ZoomImageActivity activity;

	public ZoomImageCloseListener(ZoomImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}

}
