/*
 * Handles the server reply to cancelling a refund from the list screen. It always leaves the
 * loading state first and then shows a toast. On success it also marks the refund cancelled in
 * place and redraws the list.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.refund.ListView;

/**
 * 取消售后申请回调
 */
public final class CancelRefundCallback extends ApiCallback<Void> {

    final ListView listView;
    private final Refund refund;

    public CancelRefundCallback(ListView listView, Refund refund)
    {
        this.listView = listView;
        this.refund = refund;
    }

    @Override
    public final void onResponse(ApiResponse2<Void> response)
    {
        listView.gotoSuccessful(); // 进入成功状态

        ApiResponse<Void> apiresp = response.getResponse();
        // A non-empty message from the server replaces the local success or failure text.
        String message = apiresp.getMessage();

        if (apiresp.isSuccess())
        {
            ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? listView.getResources()
                            .getString(R.string.orderrefund_cancel_succ) : message, 0);
            // Changes the status on the refund captured at construction, then notifies the adapter
            // so rows redraw from the current data without a reload.
            refund.status = Refund.RefundStatus.cancel.getValue();
            listView.notifyDataSetChanged();
        }
        else
        {
            ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? listView.getResources()
                            .getString(R.string.orderrefund_cancel_fail) : message, 0);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response)
    {
        listView.gotoSuccessful();

        // A code of -2 shows no toast; any other failure code shows the fixed cancel-failure text,
        // and the refund keeps its status.
        if (response.getCode() != -2)
        {
            ToastUtil.showToastMessage(R.string.orderrefund_cancel_fail, Toast.LENGTH_SHORT);
        }
    }
}
