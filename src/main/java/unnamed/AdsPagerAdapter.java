/*
 * Supplies ad pages to the carousel ViewPager from AdsView's data list, reusing a pool of three
 * AdsItem views picked by position modulo the pool size. Items are created lazily, added to the
 * pager once, and rebound to the ad at the requested position on each instantiation.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrotec.vbook.app.view.mall.AdsItem;
import com.galrotec.vbook.app.view.mall.AdsView;

/**
 * 广告适配器
 */
public final class AdsPagerAdapter extends PagerAdapter {
	
    final AdsView view;

    public AdsPagerAdapter(AdsView view) {
        this.view = view;
    }

    @Override
    public void destroyItem(View container, int position, Object obj) {
        // 广告项循环复用，不在此移除
    }

    @Override
    public int getCount() {
        // A null data list counts as zero pages.
        return AdsView.getData(view) != null ? AdsView.getData(view).size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The pool is created on first use with three empty slots.
        if (AdsView.getItems(view) == null) {
            AdsView.setItems(view, new AdsItem[3]);
        }
        // Position 5 maps to slot 5 % 3 = 2, so pages three apart share one view.
        AdsItem item = AdsView.getItems(this.view)[position % AdsView.getItems(this.view).length];
        if (item == null) {
            item = new AdsItem(AdsView.getViewContext(this.view));
            AdsView.getItems(this.view)[position % AdsView.getItems(this.view).length] = item;
        }
        // A reused item may already be attached, and a View cannot be added to a second parent.
        if (item.getParent() == null) {
            ((ViewPager) container).addView(item);
        }
        ((ViewPager) container).requestLayout();
        item.onDataLoaded(AdsView.getData(this.view).get(position));
        // The position tag is what the three-argument isViewFromObject compares against.
        item.setTag(position);
        return item;
    }

    @Override
    public boolean isViewFromObject(View object, Object arg1) {
        return object == arg1;
    }

    /**
     * Stricter match that also needs the view's tag to equal the position; an untagged view gets
     * -1 and never matches a valid position.
     */
    public boolean isViewFromObject(View object, Object arg1, int position) {
        int tagPosition = (object.getTag() != null) ? Integer.parseInt(object.getTag().toString()) : -1;
        return object == arg1 && tagPosition == position;
    }
}
