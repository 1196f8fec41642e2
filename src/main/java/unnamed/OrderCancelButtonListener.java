package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

/**
 * Asks to confirm cancelling this order.
 */
public final class OrderCancelButtonListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public OrderCancelButtonListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The order is read from the holder at click time, so a rebound row acts on its current
        // order.
        OrderView.confirmCancel(OrderView.DetailView.getOuterView(holder), (Order) OrderView.DetailView.getData(holder));
    }
}
