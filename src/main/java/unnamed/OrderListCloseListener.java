package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.order.ListActivity;

/**
 * Closes the order list.
 */
public final class OrderListCloseListener implements View.OnClickListener {

    final ListActivity activity;

    public OrderListCloseListener(ListActivity activity) {
        this.activity = activity;
    }

    /**
     * Closing only finishes the activity; no result is set before it.
     */
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
