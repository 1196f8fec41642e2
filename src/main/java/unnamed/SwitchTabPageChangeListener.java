/*
 * Relays ViewPager page events for a SwitchTabView. A page selection first updates the view's
 * current tab, then every event is passed, in list order, to each registered page listener; a null
 * listener list just skips the forwarding.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.galrotec.vbook.widget.switchtab.SwitchTabView;

public final class SwitchTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SwitchTabView switchTabView;

    public SwitchTabPageChangeListener(SwitchTabView switchTabView2) {
        this.switchTabView = switchTabView2;
    }

    @Override
    public final void onPageSelected(int i) {
        // The tab is updated before the listeners run, so they see the new current tab.
        this.switchTabView.updateCurrentTab(i);
        if (this.switchTabView.pageListeners != null) {
            // size() is read again on every pass, so the loop follows the list's current length.
            for (int i2 = 0; i2 < this.switchTabView.pageListeners.size(); i2++) {
                this.switchTabView.pageListeners.get(i2).onPageSelected(i);
            }
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        if (this.switchTabView.pageListeners != null) {
            for (int i3 = 0; i3 < this.switchTabView.pageListeners.size(); i3++) {
                this.switchTabView.pageListeners.get(i3).onPageScrolled(i, f, i2);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        if (this.switchTabView.pageListeners != null) {
            for (int i2 = 0; i2 < this.switchTabView.pageListeners.size(); i2++) {
                this.switchTabView.pageListeners.get(i2).onPageScrollStateChanged(i);
            }
        }
    }
}
