package unnamed;

import android.app.Activity;

import com.galrotec.vbook.app.activity.order.DetailActivity;
import com.galrotec.vbook.app.view.order.OrderView;

/**
 * Keeps the changed order and tells the caller that it changed.
 */
public final class OrderRefreshListener implements OrderView.OrderActionListener {

    final DetailActivity activity;

    public OrderRefreshListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOrderAction(Order order) {
        DetailActivity.setOrder(activity, order);
        // RESULT_OK reaches the caller only when this activity finishes; once set here, it stays
        // for later actions.
        activity.setResult(Activity.RESULT_OK);
    }
}
