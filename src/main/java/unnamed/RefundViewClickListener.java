/*
 * Starts the cancel-refund confirmation for the refund shown in a RefundView.DetailView by passing
 * the owning RefundView and the holder's data to RefundView.confirmCancel.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.refund.RefundView;

public final class RefundViewClickListener implements View.OnClickListener {
  final RefundView.DetailView refundViewHolder;
  
  public RefundViewClickListener(RefundView.DetailView detailView)
  {
    refundViewHolder = detailView;
  }

	@Override
	public void onClick(View arg0) {
		// confirm and do cancel refund
		RefundView.confirmCancel(RefundView.DetailView.getRefundView(refundViewHolder), RefundView.DetailView.getData(refundViewHolder));
	}

}
