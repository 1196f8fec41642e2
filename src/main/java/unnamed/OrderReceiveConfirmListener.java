/*
 * Dialog button handler that calls ListView.confirmReceived with the parent listener's listView
 * and the order captured when the dialog was shown.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.ListView;

final class OrderReceiveConfirmListener implements View.OnClickListener {

    final OrderListViewListener parent;
    private final Order order;

    OrderReceiveConfirmListener(OrderListViewListener parent, Order order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        ListView.confirmReceived(parent.listView, order);
    }
}
