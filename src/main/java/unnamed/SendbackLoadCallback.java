/*
 * Handles loading logistics info for the send-back screen. A success with data stores the info,
 * shows the address and switches the screen to its loaded state; any other outcome switches it to
 * the error state and may show a toast.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.refund.SendbackActivity;

public final class SendbackLoadCallback extends ApiCallback<LogisticsInfo>{

    final SendbackActivity activity;

    public SendbackLoadCallback(SendbackActivity sendbackActivity) {
        activity=sendbackActivity;
    }
    @Override
    public final void onSuccess(ApiResponse2<LogisticsInfo> response){
        ApiResponse<LogisticsInfo> result = response.getResult();
        LogisticsInfo info = response.data;
        if(result.isSuccess()&& info != null)
        {
            SendbackActivity.setRefundInfo(activity, info);
            SendbackActivity.showAddress(activity);
            activity.gotoSuccessful();
        } else
        {
            String msg = result.getMessage();

            // Uses the server message when present, else the orderrefund_getparam_fail string.
            ToastUtil.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(R.string.orderrefund_getparam_fail) : msg, Toast.LENGTH_SHORT);
            activity.gotoError();
        }
    }

    @Override
    public final void onFailure(ApiResponse2<LogisticsInfo> response){
        // The error state is set before the code check, so even a silent -2 failure leaves the
        // screen showing its error view.
        activity.gotoError();

        if(response.getErrorCode()==-2)
            ;

        else
            ToastUtil.showToastMessage(R.string.orderrefund_getparam_fail, Toast.LENGTH_SHORT);
    }
}
