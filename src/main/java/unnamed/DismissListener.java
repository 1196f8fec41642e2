/*
 * Dismiss listener for MDialog that tells button dismissals from all others. A button's click
 * listener tags that button before dismissing, and this listener clears the tag. A dismissal with
 * neither button tagged, such as a cancel, calls the builder's negative listener instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

final class DismissListener implements DialogInterface.OnDismissListener {

    private final TextView positiveView;
    private final TextView negativeView;
    final MDialog.DialogBuilder builder;

    DismissListener(MDialog.DialogBuilder builder, TextView positiveView, TextView negativeView) {
        this.builder = builder;
        this.positiveView = positiveView;
        this.negativeView = negativeView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.positiveView.getTag() != null) {
            this.positiveView.setTag(null);
        } else if (this.negativeView.getTag() != null) {
            this.negativeView.setTag(null);
        } else if (this.builder.negativeListener != null) {
            this.builder.negativeListener.onClick(this.negativeView);
        }
    }
}
