/*
 * Long-press check for MZoomImageView: if the view is still pressed and not dragging when this
 * runs, it performs a long click and records whether it was handled.
 */
package unnamed;

import com.galrotec.vbook.widget.imageview.MZoomImageView;

public final class LongPressRunnable implements Runnable {
	final MZoomImageView zoomView;

	public LongPressRunnable(MZoomImageView zoomView) {
		this.zoomView = zoomView;
	}

	@Override
	public final void run() {
		if ((!MZoomImageView.isDragging(zoomView)) && MZoomImageView.isPressed(zoomView)) {
			MZoomImageView.setLongPressTriggered(zoomView, zoomView.performLongClick());
		}
	}
}
