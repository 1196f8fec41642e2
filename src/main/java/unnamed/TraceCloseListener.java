package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.order.TraceActivity;

/**
 * Closes the express trace.
 */
public final class TraceCloseListener implements View.OnClickListener {

    final TraceActivity activity;

    public TraceCloseListener(TraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only finishes the trace screen, returning to the screen beneath it.
        activity.finish();
    }
}
