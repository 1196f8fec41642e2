/*
 * Click handler that passes the orderid of the order fixed at construction to
 * OrderView.deleteOrder on the given OrderView.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

public final class OrderRemoveClickListener implements View.OnClickListener {

    final OrderView orderView;
    private final Order order;

    public OrderRemoveClickListener(OrderView orderView, Order order) {
        this.orderView = orderView;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        OrderView.deleteOrder(orderView, order.orderid);
    }
}
