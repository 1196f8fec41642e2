/*
 * Order detail button handler that delegates to OrderView.delayReceive with the holder's view and
 * order.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

/**
 * 申请延迟收货
 */
public final class OrderActionAClickListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public OrderActionAClickListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The holder's data must be an Order, or the cast throws.
        OrderView.delayReceive(OrderView.DetailView.getView(holder), (Order) OrderView.DetailView.getData(holder));
    }
}
