/*
 * Click handler that passes the orderid of the order fixed at construction to
 * OrderView.cancelOrder on the given OrderView.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

public final class OrderActionClickListener implements View.OnClickListener {

    final OrderView orderView;
    private final Order order;

    public OrderActionClickListener(OrderView orderView, Order order) {
        this.orderView = orderView;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        OrderView.cancelOrder(orderView, order.orderid);
    }
}
