/*
 * Selects the fee-and-goods refund type in RefundTypeDialog after dismissing the dialog.
 */
package unnamed;

import android.view.View;

final class RefundFeeGoodsClickListener implements View.OnClickListener {
  final RefundTypeDialog dialog;
  
  RefundFeeGoodsClickListener(RefundTypeDialog dialog)
  {
    this.dialog = dialog;
  }
  
	@Override
	public void onClick(View v) {
		// withgoods
		dialog.dismiss();
		// Without a listener the tap only dismisses the dialog.
		if (dialog.listener != null)
			dialog.listener.onTypeSelected(Refund.RefundType.feegoods);
	}

}
