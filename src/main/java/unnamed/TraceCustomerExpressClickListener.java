/*
 * Opens the tracking screen for the parcel the customer sent back, using the customer express data
 * in the refund detail.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.order.TraceActivity;
import com.galrotec.vbook.app.view.refund.RefundView;

/**
 * 退货中，打开用户发货的物流跟踪页面
 */
public final class TraceCustomerExpressClickListener implements View.OnClickListener {

    final RefundView.DetailView holder;

    public TraceCustomerExpressClickListener(RefundView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // An empty tracking entry makes the tap do nothing; customer and customer.express must be
        // non-null.
        if (!RefundView.DetailView.getData(holder).customer.express.isEmpty())
        {
            Intent intent = new Intent(RefundView.DetailView.getViewContext(holder), TraceActivity.class);
            intent.putExtra("entity", RefundView.DetailView.getData(holder).customer.express);
            // Started with startActivity, so no result comes back here.
            RefundView.DetailView.getViewContext(holder).startActivity(intent);
        }
    }
}
