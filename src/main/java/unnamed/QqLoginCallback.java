/*
 * Handles the server's reply to a QQ login. A successful response passes its message text to
 * finishQqLogin; otherwise the server message or a stock QQ error is shown as a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseLoginActivity;

public final class QqLoginCallback extends ApiCallback<UserProfile> {
    final BaseLoginActivity activity;

    public QqLoginCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse2<UserProfile> response) {
        // This call comes before the branch, so it runs on both the success and the failure path.
        activity.gotoSuccessful();
        ApiResponse<UserProfile> result = response.getResult();
        String message = result.getMessage();
        if (result.isSuccess()) {
            activity.finishQqLogin(message);
        } else {
            // A null or empty server message falls back to the login_qq_error string.
            if (TextUtils.isEmpty(message))
                message = activity.getString(R.string.login_qq_error);
            activity.showToastMessage(message);
        }
    }

    @Override
    public void onError(ApiResponse2<UserProfile> response) {
        // The error path shows the stock QQ error without reading the response.
        activity.gotoSuccessful();
        activity.showToastMessage(R.string.login_qq_error);
    }

}
