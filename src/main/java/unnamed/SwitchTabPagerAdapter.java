/*
 * Pager adapter that shows one page per tab of the SwitchTabView's tab bar and reuses a fixed
 * array of page views in a cycle. Pages are attached on demand, tagged with their position and
 * never removed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrotec.vbook.widget.switchtab.SwitchTabView;

public final class SwitchTabPagerAdapter extends PagerAdapter {
    final SwitchTabView switchTabView;

    public SwitchTabPagerAdapter(SwitchTabView switchTabView) {
        this.switchTabView = switchTabView;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        // Without a tab bar the pager has no pages.
        return this.switchTabView.tabBar != null ? this.switchTabView.tabBar.getTabCount() : 0;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final boolean isViewFromObject(View view, Object view2) {
        return view == view2;
    }

    /**
     * Overload that also requires the view's tag, set in instantiateItem, to parse to the given
     * position; an untagged view yields -1, so it never matches a valid position.
     */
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
        // With 5 tabs and 3 views, position 4 maps to views[1], so positions 1 and 4 share one
        // view.
        View view2 = this.switchTabView.views[i % this.switchTabView.views.length];
        // A view that still has a parent is left in place rather than added a second time.
        if (view2.getParent() == null) {
            ((ViewPager) view).addView(view2);
        }
        ((ViewPager) view).requestLayout();
        if (this.switchTabView.switchTabAction != null) {
            this.switchTabView.switchTabAction.onTabSelected(i, view2);
        }
        view2.setTag(Integer.valueOf(i));
        return view2;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void destroyItem(View view, int i, Object view2) {
    }
}
