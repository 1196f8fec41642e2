/*
 * Implements the order ListView's item callbacks. onOrderClick shows the receipt confirmation
 * dialog, whose listener gets this object and the order. onOrderLongClick opens PayActivity with
 * the order as "entity".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.shopping.PayActivity;
import com.galrotec.vbook.app.view.order.ListView;

public final class OrderListViewListener implements ListView.OrderItemListener {
    final ListView listView;

    public OrderListViewListener(ListView listview) {
        listView = listview;
    }

    @Override
    public final void onOrderClick(Order order) {
        DialogUtils.showConfirmDialog(ListView.getContext(listView), R.string.order_action_received_confirm, new OrderReceiveConfirmListener(this, order));
    }

    @Override
    public final void onOrderLongClick(Order order) {
        // The list's context must be an Activity. Request code 1003 sends PayActivity's result
        // back to that Activity.
        Activity activity = (Activity) ListView.getContext(listView);
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("entity", order);
        activity.startActivityForResult(intent, 1003);
    }
}
