/*
 * Handles a tap on one reason option. It stores the option's text as the dialog's value, reports
 * it to the listener if one is set, then closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

final class ReasonItemClickListener implements View.OnClickListener {

    final ReasonMenuDialog dialog;

    ReasonItemClickListener(ReasonMenuDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // ReasonMenuDialog only attaches this handler to RadioButton rows, so the cast holds.
        RadioButton rb = (RadioButton) v;
        dialog.mValue = rb.getText().toString();

        if (dialog.listener != null)
        {
            dialog.listener.onReasonSelected(dialog.mValue);
        }

        dialog.dismiss();
    }
}
