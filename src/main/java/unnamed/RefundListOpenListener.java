package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.order.DetailActivity;
import com.galrotec.vbook.app.activity.refund.ListActivity;

/**
 * Opens the refund list of the order on the detail screen.
 */
public final class RefundListOpenListener implements View.OnClickListener {

    final DetailActivity activity;

    public RefundListOpenListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ListActivity.class);
        // Passes the order id under key "id"; the activity must hold an order before a click, or
        // this throws.
        intent.putExtra("id", DetailActivity.getOrder(activity).orderid);
        activity.startActivity(intent);
    }
}
