package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * Result of sending the refund; only a successful reply closes the screen with RESULT_OK.
 */
public final class RefundSubmitCallback extends ApiCallback<Void> {

    final AddActivity activity;

    public RefundSubmitCallback(AddActivity addActivity) {
        activity = addActivity;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> response) {
        // Loading ends before any toast, whatever the outcome.
        activity.gotoSuccessful();
        ApiResponse<Void> result = response.getResult();
        String msg = result.getMessage();
        // A server message wins over both stock texts, even on success.
        if (!TextUtils.isEmpty(msg))
            AddActivity.showToastText(activity, msg);
        else
            AddActivity.showToastById(activity, result.isSuccess() ? R.string.orderrefund_add_succ : R.string.orderrefund_add_fail);
        if (result.isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response) {
        activity.gotoSuccessful();
        if (response.getErrorCode() != -2)
            AddActivity.showToastById(activity, R.string.orderrefund_add_fail);
    }
}
