/*
 * Handles the server reply to a feedback submission. Both callbacks first call gotoSuccessful on
 * the activity; an accepted result shows a toast and closes the screen, a rejected one shows a
 * toast and keeps it open.
 */
package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.setting.FeedbackActivity;

public final class FeedbackSubmitCallback extends ApiCallback<Void>{

    final FeedbackActivity activity;

    public FeedbackSubmitCallback(FeedbackActivity feedbackActivity) {
        activity=feedbackActivity;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> response){
        activity.gotoSuccessful();
        ApiResponse<Void> result = response.getResult();
        String msg = result.getMessage();
        if(result.isSuccess())
        {
            // An empty server message falls back to feedback_succ here and to feedback_error in
            // the branch below.
            if(TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.feedback_succ);
            FeedbackActivity.showToast(activity, msg);
            activity.finish();
        } else
        {
            if(TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.feedback_error);
            FeedbackActivity.showToast(activity, msg);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response){
        activity.gotoSuccessful();

        // Error code -2 produces no toast; every other failure shows the submit error.
        if(response.getErrorCode()==-2)
            ;

        else
            FeedbackActivity.showSubmitError(activity);
    }
}
