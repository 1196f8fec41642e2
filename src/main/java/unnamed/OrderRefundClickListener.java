/*
 * Opens the refund application screen for a whole order from the order detail view and waits for a
 * result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.refund.AddActivity;
import com.galrotec.vbook.app.view.order.OrderView;

import java.io.Serializable;

/**
 * 点击申请售后触发事件，打开订单售后申请
 */
public final class OrderRefundClickListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public OrderRefundClickListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The holder's context must be an Activity, or the cast throws.
        Activity activity = (Activity) OrderView.DetailView.getContext(holder);

        Intent intent = new Intent(activity, AddActivity.class);
        intent.putExtra("entity", (Serializable) OrderView.DetailView.getData(holder));
        // The reply arrives at that activity's onActivityResult under request code 1003, the same
        // code the other refund screens here use.
        activity.startActivityForResult(intent, 1003);
    }
}
