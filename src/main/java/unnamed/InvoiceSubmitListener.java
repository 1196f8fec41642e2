/*
 * Forwards a tap to InvoiceActivity's static saveInvoice helper, so what is saved and where is
 * decided by the activity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.InvoiceActivity;

public final class InvoiceSubmitListener implements View.OnClickListener {
    final InvoiceActivity activity;

    public InvoiceSubmitListener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InvoiceActivity.saveInvoice(this.activity);
    }
}
