/*
 * Opens the tracking screen for the store's shipment in a refund, using the store express data in
 * the refund detail.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.order.TraceActivity;
import com.galrotec.vbook.app.view.refund.RefundView;

/**
 * 物流跟踪
 */
public final class TraceStoreExpressClickListener implements View.OnClickListener {

    final RefundView.DetailView holder;

    public TraceStoreExpressClickListener(RefundView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // An empty tracking entry makes the tap do nothing; store and store.express must be
        // non-null.
        if (!RefundView.DetailView.getData(holder).store.express.isEmpty())
        {
            Intent intent = new Intent(RefundView.DetailView.getViewContext(holder), TraceActivity.class);
            intent.putExtra("entity", RefundView.DetailView.getData(holder).store.express);
            // Started with startActivity, so no result comes back here.
            RefundView.DetailView.getViewContext(holder).startActivity(intent);
        }
    }
}
