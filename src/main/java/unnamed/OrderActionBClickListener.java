/*
 * Order detail button handler that delegates to OrderView.payOrder with the holder's view and
 * order.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

/**
 * 支付订单
 */
public final class OrderActionBClickListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public OrderActionBClickListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The holder's data must be an Order, or the cast throws.
        OrderView.payOrder(OrderView.DetailView.getView(holder), (Order) OrderView.DetailView.getData(holder));
    }
}
