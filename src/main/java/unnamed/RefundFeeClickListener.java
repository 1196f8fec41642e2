/*
 * Selects the fee-only refund type in RefundTypeDialog and closes the dialog first.
 */
package unnamed;

import android.view.View;

final class RefundFeeClickListener implements View.OnClickListener {
  final RefundTypeDialog dialog;
  
  RefundFeeClickListener(RefundTypeDialog dialog)
  {
    this.dialog = dialog;
  }

	@Override
	public void onClick(View v) {
		// feeonly
		dialog.dismiss();
		// A dialog with no listener just closes without reporting a choice.
		if (dialog.listener != null)
			dialog.listener.onTypeSelected(Refund.RefundType.fee);
	}

}
