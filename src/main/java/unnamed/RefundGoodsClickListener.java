/*
 * Selects the goods refund type in RefundTypeDialog; the dialog is dismissed before the listener
 * is told.
 */
package unnamed;

import android.view.View;

final class RefundGoodsClickListener implements View.OnClickListener {
  final RefundTypeDialog dialog;
  
  RefundGoodsClickListener(RefundTypeDialog dialog)
  {
    this.dialog = dialog;
  }
  
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// No type is reported when listener is null.
		if (dialog.listener != null)
			dialog.listener.onTypeSelected(Refund.RefundType.goods);
	}
	
}
