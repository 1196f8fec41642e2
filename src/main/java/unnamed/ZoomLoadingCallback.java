/*
 * Keeps a zoom image's loading bar in step with image loading: the bar is reset and shown when
 * loading begins and hidden when it finishes. Nothing happens if the view has no loading bar.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.widget.imageview.MRecycleImageView;
import com.galrotec.vbook.widget.zoom.ZoomImageView;

public final class ZoomLoadingCallback implements MRecycleImageView.RecycleListener {
    final ZoomImageView zoomImageView;

    public ZoomLoadingCallback(ZoomImageView zoomImageView) {
        this.zoomImageView = zoomImageView;
    }

    @Override // com.galrotec.vbook.widget.imageview.MRecycleImageView.RecycleListener
    public final void onBegin() {
        if (this.zoomImageView.loadingBar != null) {
            this.zoomImageView.loadingBar.resetProgress();
            this.zoomImageView.loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.galrotec.vbook.widget.imageview.MRecycleImageView.RecycleListener
    public final void onFinish() {
        if (this.zoomImageView.loadingBar != null) {
            // GONE rather than INVISIBLE, so the hidden bar takes up no layout space.
            this.zoomImageView.loadingBar.setVisibility(View.GONE);
        }
    }
}
