package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.order.DetailActivity;

/**
 * Closes the order detail.
 */
public final class OrderDetailCloseListener implements View.OnClickListener {

    final DetailActivity activity;

    public OrderDetailCloseListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Closes the detail screen without reloading or saving anything.
        activity.finish();
    }
}
