/*
 * Opens the tracking screen for an order's shipment, using the sendexpress of the order detail
 * view's data.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.order.TraceActivity;
import com.galrotec.vbook.app.view.order.OrderView;

/**
 * 打开物流跟踪页面
 */
public final class TraceExpressClickListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public TraceExpressClickListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The data must be an Order with sendexpress set, and an empty entry makes the tap do
        // nothing.
        if (!((Order) OrderView.DetailView.getData(holder)).sendexpress.isEmpty())
        {
            Intent intent = new Intent(OrderView.DetailView.getContext(holder), TraceActivity.class);
            intent.putExtra("entity", ((Order) OrderView.DetailView.getData(holder)).sendexpress);
            // Started with startActivity, so no result comes back here.
            OrderView.DetailView.getContext(holder).startActivity(intent);
        }
    }
}
