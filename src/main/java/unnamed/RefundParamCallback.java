package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * Fetches refund logistics info; success stores it and continues, anything else shows the error
 * state.
 */
public final class RefundParamCallback extends ApiCallback<LogisticsInfo> {

    final AddActivity activity;

    public RefundParamCallback(AddActivity addActivity) {
        activity = addActivity;
    }

    @Override
    public final void onSuccess(ApiResponse2<LogisticsInfo> response) {
        ApiResponse<LogisticsInfo> result = response.getResult();
        LogisticsInfo info = response.data;
        // Success without data counts as failure; a server message wins over the stock text.
        if (result.isSuccess() && info != null) {
            AddActivity.setRefundInfo(activity, info);
            activity.gotoSuccessful();
        } else {
            String msg = result.getMessage();
            if (TextUtils.isEmpty(msg))
                AddActivity.showToastById(activity, R.string.orderrefund_getparam_fail);
            else
                AddActivity.showToastText(activity, msg);
            activity.gotoError();
        }
    }

    @Override
    public final void onFailure(ApiResponse2<LogisticsInfo> response) {
        activity.gotoError();
        // Error code -2 shows no toast, but the error state is still shown.
        if (response.getErrorCode() != -2)
            AddActivity.showToastById(activity, R.string.orderrefund_getparam_fail);
    }
}
