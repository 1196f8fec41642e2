/*
 * Handles the reply to submitting express details on the send-back screen. Both callbacks call
 * gotoSuccessful first; an accepted result shows a toast, sets RESULT_OK and finishes the screen,
 * while a rejected one shows a toast and stays open.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.refund.SendbackActivity;

public final class SendbackSubmitCallback extends ApiCallback<Void>{

    final SendbackActivity activity;

    public SendbackSubmitCallback(SendbackActivity sendbackActivity) {
        activity=sendbackActivity;
    }
    @Override
    public final void onSuccess(ApiResponse2<Void> response){
        activity.gotoSuccessful();
        ApiResponse<Void> result = response.getResult();
        String msg =result.getMessage();
        if(result.isSuccess())
        {
            // The server message wins; an empty one falls back to orderrefund_sendback_succ here,
            // or orderrefund_sendback_fail in the branch below.
            ToastUtil.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(R.string.orderrefund_sendback_succ) : msg, Toast.LENGTH_SHORT);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else
        {
            ToastUtil.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(R.string.orderrefund_sendback_fail) : msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response){
        activity.gotoSuccessful();

        // A -2 error code shows no toast; every other failure shows orderrefund_sendback_fail.
        if(response.getErrorCode()==-2)
            ;

        else
            ToastUtil.showToastMessage(R.string.orderrefund_sendback_fail, Toast.LENGTH_SHORT);
    }
}
