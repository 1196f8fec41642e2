/*
 * Minimal pager contract: read and set the current item, refresh the data, and register a
 * page-change listener.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface PagerWrapper {
    int getCurrentItem();

    void notifyDataSetChanged();

    void setCurrentItem2(int i);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);
}
