/*
 * Closes the invoice screen when the bound view is tapped, without calling the activity's
 * saveInvoice helper.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.InvoiceActivity;

public final class InvoiceFinishListener implements View.OnClickListener {
    final InvoiceActivity activity;

    public InvoiceFinishListener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
