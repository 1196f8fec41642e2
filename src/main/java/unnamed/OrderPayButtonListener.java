package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

/**
 * Opens the pay screen for this order.
 */
public final class OrderPayButtonListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public OrderPayButtonListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The holder's data must be an Order; otherwise the cast throws on click.
        OrderView.payOrder(OrderView.DetailView.getOuterView(holder), (Order) OrderView.DetailView.getData(holder));
    }
}
