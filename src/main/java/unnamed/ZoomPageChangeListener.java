/*
 * Tracks page changes for a ZoomImageLayout. It records the selected position in mPosition, where
 * the gesture listener reads it, loads the selected image at once, and forwards every event to the
 * layout's optional page listener.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.galrotec.vbook.widget.zoom.ZoomImageLayout;

public final class ZoomPageChangeListener implements ViewPager.OnPageChangeListener {
    final ZoomImageLayout layout;

    public ZoomPageChangeListener(ZoomImageLayout zoomImageLayout) {
        this.layout = zoomImageLayout;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        this.layout.mPosition = i;
        ImageOperator zoomableImage = this.layout.zoomViews.get(i % this.layout.zoomViews.size());
        // Lazy loading is turned off so the selected page loads at once, even if the adapter
        // created it as a lazy off-screen page.
        zoomableImage.setLazyLoad(false);
        // The data index is i itself, not the pooled index, so i must be below the item array's
        // length.
        zoomableImage.setDataSource(((String[]) ZoomImageLayout.getItemData(this.layout))[i]);
        if (this.layout.pageChangeListener != null) {
            this.layout.pageChangeListener.onPageSelected(i);
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        if (this.layout.pageChangeListener != null) {
            this.layout.pageChangeListener.onPageScrolled(i, f, i2);
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        if (this.layout.pageChangeListener != null) {
            this.layout.pageChangeListener.onPageScrollStateChanged(i);
        }
    }
}
