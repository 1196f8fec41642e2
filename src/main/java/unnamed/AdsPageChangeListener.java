/*
 * Links the ad pager's scroll state to the auto-scroll handler, and rebinds the recycled item and
 * the page indicator when a page is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.galrotec.vbook.app.view.mall.AdsView;

public final class AdsPageChangeListener implements ViewPager.OnPageChangeListener {
    final AdsView view;

    public AdsPageChangeListener(AdsView view) {
        this.view = view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
        // State 0 (idle) queues the next auto-advance 5000 ms later; state 1 (dragging) clears
        // every pending message so a user swipe is not overridden.
        case 0:
            AdsView.getHandler(view).sendEmptyMessageDelayed(0, 5000);
            break;
        case 1:
            AdsView.getHandler(view).removeCallbacksAndMessages(null);
            break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Items are reused modulo the item array length, so page 4 with 3 items rebinds items[1];
        // any exception thrown here is swallowed.
        try {
            AdsView.getItems(view)[arg0 % AdsView.getItems(view).length].onDataLoaded(AdsView
                .getData(view).get(arg0));
            AdsView.getNaviBar(view).setCountAndSelect(AdsView.getData(view).size(), arg0);
        } catch (Exception e) {
            // noop
        }
    }
}
