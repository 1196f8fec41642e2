/*
 * Click handler for MDialog's negative button: it runs the builder's negative listener, tags the
 * button, then dismisses when autoDismiss is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class NegativeClickListener implements View.OnClickListener {

    private final TextView textView;
    private final MDialog dialog;
    final MDialog.DialogBuilder builder;

    NegativeClickListener(MDialog.DialogBuilder builder, TextView textView, MDialog dialog) {
        this.builder = builder;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.builder.negativeListener != null) {
            this.builder.negativeListener.onClick(view);
        }

        // The tag must be set before dismiss(), because DismissListener checks it to avoid calling
        // the negative listener a second time.
        this.textView.setTag(true);

        if (this.builder.autoDismiss) {
            this.dialog.dismiss();
        }
    }
}
