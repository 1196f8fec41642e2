/*
 * Order detail button handler that delegates to OrderView.confirmCancel with the holder's view and
 * order.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

/**
 * 取消订单
 */
public final class OrderActionDClickListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public OrderActionDClickListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The holder's data must be an Order, or the cast throws.
        OrderView.confirmCancel(OrderView.DetailView.getView(holder), (Order) OrderView.DetailView.getData(holder));
    }
}
