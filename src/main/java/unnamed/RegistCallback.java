/*
 * Handles the registration reply for RegistActivity. It toasts the server message, or a built-in
 * success or error text when the message is empty. On success it closes the screen; otherwise it
 * leaves the loading state so the user can retry.
 */
package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.user.RegistActivity;

public final class RegistCallback extends ApiCallback<Void> {

    final RegistActivity activity;

	public RegistCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onResult(ApiResponse2<Void> apiresponse2) {
        ApiResponse<Void> apiresponse = apiresponse2.getResponse();
        String s = apiresponse.getMessage();
        if (apiresponse.isSuccess()) {
            if (TextUtils.isEmpty(s))
                s = activity.getString(R.string.regist_succ);
            RegistActivity.showToast(activity, s);
            // Success finishes without calling gotoSuccessful, because the screen is closing.
            activity.finish();
        } else {
            if (TextUtils.isEmpty(s))
                s = activity.getString(R.string.regist_error);
            RegistActivity.showToast(activity, s);
            activity.gotoSuccessful();
        }
    }

	@Override
	public final void onFailure(ApiResponse2<Void> apiresponse2) {
        activity.gotoSuccessful();
        // Error code -2 stays silent; any other code shows the activity's registration error.
        if (apiresponse2.getErrorCode() != -2)
            RegistActivity.showRegistError(activity);
    }
}
