/*
 * Order detail button handler that delegates to OrderView.confirmDelete with the holder's view and
 * order.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

/**
 * 删除订单
 */
public final class OrderActionEClickListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public OrderActionEClickListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The holder's data must be an Order, or the cast throws.
        OrderView.confirmDelete(OrderView.DetailView.getView(holder), (Order) OrderView.DetailView.getData(holder));
    }
}
