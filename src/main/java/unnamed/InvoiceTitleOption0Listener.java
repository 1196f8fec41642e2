/*
 * Selects title option 0 on the activity's invoice model and then redraws the title fields.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.InvoiceActivity;

public final class InvoiceTitleOption0Listener implements View.OnClickListener {
    final InvoiceActivity activity;

    public InvoiceTitleOption0Listener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The model is written before the refresh, so the redrawn fields show the new choice.
        InvoiceActivity.getInvoice(this.activity).title = 0;
        InvoiceActivity.refreshTitleFields(this.activity);
    }
}
