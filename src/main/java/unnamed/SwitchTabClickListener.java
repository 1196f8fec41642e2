/*
 * Click handler for the tab at one fixed position. It sends the click through the owning bar's
 * pager when one is attached, so the pager drives the selection; otherwise it selects the tab on
 * the bar directly.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.widget.switchtab.SwitchTabBar;

public final class SwitchTabClickListener implements View.OnClickListener {
    private final int position;
    final SwitchTabBar.TabContainer tabContainer;

    public SwitchTabClickListener(SwitchTabBar.TabContainer tabContainer, int i) {
        this.tabContainer = tabContainer;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (SwitchTabBar.TabContainer.getOwner(this.tabContainer).tabAction == null || SwitchTabBar.TabContainer.getOwner(this.tabContainer).tabAction.getViewPager() == null) {
            SwitchTabBar.TabContainer.getOwner(this.tabContainer).selectTab(this.position);
        } else {
            SwitchTabBar.TabContainer.getOwner(this.tabContainer).tabAction.getViewPager().setCurrentItem2(this.position);
        }
    }
}
