/*
 * Closes the pay screen as soon as the bound view is tapped, without starting a payment.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.PayActivity;

public final class PayFinishListener implements View.OnClickListener {
    final PayActivity activity;

    public PayFinishListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
