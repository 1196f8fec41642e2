package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.order.ListActivity;
import com.galrotec.vbook.app.view.order.ListView;
import com.galrotec.vbook.widget.switchtab.SwitchTabView;

/**
 * Builds the three order lists shared by the five tabs and loads the tab's status into the shown one.
 */
public final class OrderTabListener implements SwitchTabView.SwitchTabAction {

    /** Filter per tab, in the order of the tab titles: all, 0, 1, 2, 4. */
    private static final Order.OrderStatus[] FILTERS = { null, Order.OrderStatus.ready, Order.OrderStatus.pay,
            Order.OrderStatus.send, Order.OrderStatus.refunding };

    final ListActivity activity;

    public OrderTabListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public View[] getViews() {
        // Each call makes three new lists and replaces the ones the activity held before.
        ListActivity.setOrderListFirst(activity, new ListView(activity));
        ListActivity.setOrderListSecond(activity, new ListView(activity));
        ListActivity.setOrderListThird(activity, new ListView(activity));
        return new View[] { ListActivity.getOrderListFirst(activity), ListActivity.getOrderListSecond(activity),
                ListActivity.getOrderListThird(activity) };
    }

    @Override
    public TabSelector getTabBar() {
        return ListActivity.getTabBar(activity);
    }

    @Override
    public void onTabSelected(int index, View view) {
        // The view must be a ListView, and index must be 0 to 4, or FILTERS throws.
        ListView list = (ListView) view;
        // The filter is set before clearing so the reload uses the tab's status; null means all.
        list.setStatusFilter(FILTERS[index]);
        list.clearData();
        list.refresh();
    }
}
