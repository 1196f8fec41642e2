package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

/**
 * Asks to confirm receipt of this order.
 */
public final class OrderReceiveButtonListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public OrderReceiveButtonListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The holder's data must be an Order; otherwise the cast throws when tapped.
        OrderView.confirmReceipt(OrderView.DetailView.getOuterView(holder), (Order) OrderView.DetailView.getData(holder));
    }
}
