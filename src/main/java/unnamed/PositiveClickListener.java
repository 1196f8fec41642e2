/*
 * Click handler for MDialog's positive button: it runs the positive listener, tags the button, and
 * dismisses when autoDismiss is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class PositiveClickListener implements View.OnClickListener {
	private final TextView textView;
	private final MDialog dialog;
	final MDialog.DialogBuilder builder;

	PositiveClickListener(MDialog.DialogBuilder builder, TextView textView, MDialog dialog) {
		this.builder = builder;
		this.textView = textView;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (this.builder.positiveListener != null) {
			this.builder.positiveListener.onClick(view);
		}

		// Set before dismiss() so DismissListener sees the tag and skips the negative listener.
		this.textView.setTag(true);

		if (this.builder.autoDismiss) {
			this.dialog.dismiss();
		}
	}
}
