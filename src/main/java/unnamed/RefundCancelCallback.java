/*
 * Handles the server reply to cancelling a refund from its detail screen. It leaves the loading
 * state first and shows a toast. On success it updates the shown refund in place.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.refund.RefundView;

/**
 * 取消售后申请回调
 */
public final class RefundCancelCallback extends ApiCallback<Void> {

    final RefundView refundView;
    private final Refund refund;

    public RefundCancelCallback(RefundView refundView, Refund refund)
    {
        this.refundView = refundView;
        this.refund = refund;
    }

    @Override
    public final void onResponse(ApiResponse2<Void> response)
    {
        refundView.gotoSuccessful(); // 进入成功状态

        ApiResponse<Void> apiresp = response.getResponse();
        // A non-empty message from the server replaces the local success or failure text.
        String message = apiresp.getMessage();

        // On success, the refund is marked cancelled locally and the detail view reapplies its
        // data, so the action buttons update without a reload; the screen's callback reports it.
        if (apiresp.isSuccess())
        {
            ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? refundView.getResources()
                            .getString(R.string.orderrefund_cancel_succ) : message, 0);
            refund.status = Refund.RefundStatus.cancel.getValue();
            RefundView.getDetailView(refundView).onApplyData();
            // The refund view's callback is called without a null check, so it must be set before
            // a cancel is sent.
            RefundView.getCallback(refundView).onSendbackResult(refund);
        }
        else
        {
            ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? refundView.getResources()
                            .getString(R.string.orderrefund_cancel_fail) : message, 0);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response)
    {
        refundView.gotoSuccessful();

        // Code -2 gets no toast; other failure codes show the fixed failure text, and the refund
        // keeps its status.
        if (response.getCode() != -2)
        {
            ToastUtil.showToastMessage(R.string.orderrefund_cancel_fail, Toast.LENGTH_SHORT);
        }
    }
}
