/*
 * Pager adapter behind a ZoomImageLayout, with one page for each entry of its string item array,
 * drawn from a small pool of reusable image views. Each new page is attached if it is detached,
 * given its item string as data source and tagged with its position; only the pager's current item
 * loads eagerly here. Pages are never removed on destroy.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrotec.vbook.widget.zoom.ZoomImageLayout;

public final class ZoomPagerAdapter extends PagerAdapter {
    final ZoomImageLayout layout;

    public ZoomPagerAdapter(ZoomImageLayout zoomImageLayout) {
        this.layout = zoomImageLayout;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        return ((String[]) ZoomImageLayout.getItemData(this.layout)).length;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final boolean isViewFromObject(View view, Object view2) {
        return view == view2;
    }

    public final boolean isViewFromObject(View view, Object view2, int i) {
        int i2;
        if (view.getTag() != null) {
            i2 = Integer.parseInt(view.getTag().toString());
        } else {
            i2 = -1;
        }
        return view == view2 && i2 == i;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final Object instantiateItem(View view, int i) {
        ViewPager viewPager = (ViewPager) view;
        // Views are pooled by position modulo pool size; with 3 views and 10 items, positions 1, 4
        // and 7 share one view.
        ImageOperator zoomableImage = this.layout.zoomViews.get(i % this.layout.zoomViews.size());
        try {
            // Failures while attaching are printed and ignored, so the page is still set up.
            if (((View) zoomableImage).getParent() == null) {
                viewPager.addView((View) zoomableImage, 0);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The current page loads now; other pages are marked lazy, and ZoomPageChangeListener
        // clears that flag when one of them is selected.
        if (i == viewPager.getCurrentItem()) {
            zoomableImage.setLazyLoad(false);
            zoomableImage.setDataSource(((String[]) ZoomImageLayout.getItemData(this.layout))[i]);
        } else {
            zoomableImage.setLazyLoad(true);
            zoomableImage.setDataSource(((String[]) ZoomImageLayout.getItemData(this.layout))[i]);
        }
        ((View) zoomableImage).setTag(Integer.valueOf(i));
        return zoomableImage;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void destroyItem(View view, int i, Object view2) {
    }
}
