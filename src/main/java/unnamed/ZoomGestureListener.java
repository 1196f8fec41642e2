/*
 * Gesture handling for a ZoomImageLayout. It acts on the image at the current position, found with
 * the same position-modulo-pool-size lookup that the pager adapter uses.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galrotec.vbook.widget.zoom.ZoomImageLayout;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomImageLayout layout;

    public ZoomGestureListener(ZoomImageLayout zoomImageLayout) {
        this.layout = zoomImageLayout;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ImageOperator zoomableImage = this.layout.zoomViews.get(this.layout.mPosition % this.layout.zoomViews.size());
        if (zoomableImage != null) {
            float minScale = zoomableImage.getMinScale();
            // A double tap toggles zoom: any scale other than the minimum resets to it, and the
            // minimum doubles; with a minimum of 1.0, taps go from 1.0 to 2.0 and back.
            if (zoomableImage.getScale() != minScale) {
                zoomableImage.setScale(minScale);
            } else {
                zoomableImage.setScale(minScale * 2.0f);
            }
        }
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // When a click listener is set, it receives the current image view and the tap is
        // consumed; otherwise the default result applies.
        if (this.layout.clickListener == null) {
            return super.onSingleTapConfirmed(motionEvent);
        }
        this.layout.clickListener.onClick((View) this.layout.zoomViews.get(this.layout.mPosition % this.layout.zoomViews.size()));
        return true;
    }
}
