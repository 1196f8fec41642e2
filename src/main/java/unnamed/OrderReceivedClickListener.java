/*
 * Click handler that asks OrderView.changeStatus to move the bound order, by its orderid, to
 * OrderStatus.received on the given OrderView.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

public final class OrderReceivedClickListener implements View.OnClickListener {

    final OrderView orderView;
    private final Order order;

    public OrderReceivedClickListener(OrderView orderView, Order order) {
        this.orderView = orderView;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        OrderView.changeStatus(orderView, order.orderid, Order.OrderStatus.received);
    }
}
