/*
 * Handles the reply to loading a refund's details. A successful reply with data is stored on the
 * refund view and pushed to the detail view and the optional callback, after which the content
 * state shows. Anything else shows a toast and the error state.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.refund.RefundView;

/**
 * 获取售后信息详情
 */
public final class RefundInfoCallback extends ApiCallback<Refund> {

    final RefundView refundView;

    public RefundInfoCallback(RefundView refundView)
    {
        this.refundView = refundView;
    }

    @Override
    public final void onResponse(ApiResponse2<Refund> response)
    {
        ApiResponse<Refund> apiresp = response.getResponse();
        Refund data = response.data;

        // A success flag with no data counts as a failure.
        if (apiresp.isSuccess() && data != null)
        {
            RefundView.setRefund(refundView, data);
            RefundView.getDetailView(refundView).onDataLoaded(data); // 通知组件数据改变
            if (RefundView.getCallback(refundView) != null)
            {
                RefundView.getCallback(refundView).onSendbackResult(RefundView.getRefund(refundView));
            }
            // The state switch comes after the data is applied, so the content appears already
            // filled.
            refundView.gotoSuccessful(); // 进入成功状态
        }
        else
        {
            String message = apiresp.getMessage();
            ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? refundView.getResources()
                            .getString(R.string.orderrefund_getinfo_fail) : message, 0);
            refundView.gotoError(); // 进入错误状态
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Refund> response)
    {
        // Code -2 skips the toast, but this path still goes to the error state.
        if (response.getCode() != -2)
        {
            ToastUtil.showToastMessage(R.string.orderrefund_getinfo_fail, Toast.LENGTH_SHORT);
        }

        refundView.gotoError();
    }
}
