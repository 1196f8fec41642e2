/*
 * Click handler for MThumbImageView: an external click listener takes priority; without one, a
 * click reloads the image when loadState is 0 or 3.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.widget.imageview.MThumbImageView;

public final class ThumbClickListener implements View.OnClickListener {
	final MThumbImageView thumbView;

	public ThumbClickListener(MThumbImageView thumbImageView) {
		this.thumbView = thumbImageView;
	}

	@Override
	public final void onClick(View view) {
		if (thumbView.clickListener != null) {
			thumbView.clickListener.onClick(view);
			return;
		}
		// 3 is the state ThumbLoadListener and ThumbLoadProcessor set on error.
		if (thumbView.loadState == 0 || thumbView.loadState == 3) {
			thumbView.reloadImage();
			return;
		}
	}
}
