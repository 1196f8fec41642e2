package unnamed;

import com.galrotec.vbook.app.activity.order.ListActivity;
import com.galrotec.vbook.widget.switchtab.SwitchTabBar;

/**
 * Gives the tab bar the order list's page container.
 */
public final class OrderTabBarProvider implements SwitchTabBar.TabAction {

    final ListActivity activity;

    public OrderTabBarProvider(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public PagerWrapper getViewPager() {
        // The container is read from the activity on each call, so it must exist by then.
        return ListActivity.getTabContainer(activity);
    }
}
