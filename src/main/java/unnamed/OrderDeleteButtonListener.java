package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.order.OrderView;

/**
 * Asks to confirm deleting this order.
 */
public final class OrderDeleteButtonListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public OrderDeleteButtonListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The holder's order at click time is the one passed to the confirmation.
        OrderView.confirmDelete(OrderView.DetailView.getOuterView(holder), (Order) OrderView.DetailView.getData(holder));
    }
}
