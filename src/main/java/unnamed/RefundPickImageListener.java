package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * Bound to the submit button: checks and sends the refund.
 */
public final class RefundPickImageListener implements View.OnClickListener {

    final AddActivity activity;

    public RefundPickImageListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddActivity.submitRefund(activity);
    }
}
