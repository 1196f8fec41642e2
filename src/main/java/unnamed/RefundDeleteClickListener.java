/*
 * Click handler that passes its refund view and the refund captured at construction to
 * RefundView.loadRefund.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.refund.RefundView;

/**
 * 取消退货申请
 */
public final class RefundDeleteClickListener implements View.OnClickListener {

    final RefundView refundView;
    /**
     * Fixed at construction, so every tap acts on the same refund object.
     */
    private final Refund refund;

    public RefundDeleteClickListener(RefundView refundView, Refund refund)
    {
        this.refundView = refundView;
        this.refund = refund;
    }

    @Override
    public final void onClick(View v)
    {
        // 执行取消退货申请操作
        RefundView.loadRefund(refundView, refund);
    }
}
