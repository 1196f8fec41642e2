/*
 * Opens the refund application screen for one book of an order; taps arrive from the order view's
 * book list through OrderView.BookListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galrotec.vbook.app.activity.refund.AddActivity;
import com.galrotec.vbook.app.view.order.OrderView;

import java.io.Serializable;

/**
 * 点击申请售后打开单品售后申请
 */
public final class OrderRefundOpener implements OrderView.BookListener {

    final OrderView.DetailView holder;

    public OrderRefundOpener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onBookClick(Book book)
    {
        Activity activity = (Activity) OrderView.DetailView.getContext(holder);

        Intent intent = new Intent(activity, AddActivity.class);
        intent.putExtra("entity", (Serializable) OrderView.DetailView.getData(holder));
        // The "book" extra narrows the request to a single book; OrderRefundClickListener sends
        // the same order without it.
        intent.putExtra("book", book);
        // The holder's context must be an Activity, and the reply comes back under request code
        // 1003.
        activity.startActivityForResult(intent, 1003);
    }
}
