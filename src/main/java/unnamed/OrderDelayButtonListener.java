package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

/**
 * Asks to confirm delaying the receipt.
 */
public final class OrderDelayButtonListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public OrderDelayButtonListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The order is read from the holder on each click, never kept from when the listener was
        // made.
        OrderView.delayReceive(OrderView.DetailView.getOuterView(holder), (Order) OrderView.DetailView.getData(holder));
    }
}
