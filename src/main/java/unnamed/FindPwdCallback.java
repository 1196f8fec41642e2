/*
 * Handles the result of the find-password request. On success it shows a toast and closes the
 * screen. On any other outcome it shows an error toast and leaves the loading state.
 */
package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.user.FindPwdActivity;

public final class FindPwdCallback extends ApiCallback<Void> {
    final FindPwdActivity activity;

    public FindPwdCallback(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse2<Void> response) {
        ApiResponse<Void> apiResponse = response.getResponse();
        String message;
        if (apiResponse.isSuccess()) {
            FindPwdActivity.showToast(this.activity, R.string.findpwd_succ);
            this.activity.finish();
            return;
        }
        // The server's message is preferred. A null or empty one falls back to the local
        // findpwd_error text.
        message = apiResponse.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = this.activity.getString(R.string.findpwd_error);
        }
        FindPwdActivity.showToast(this.activity, message);
        this.activity.gotoSuccessful();
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response) {
        // Loading is cleared on every failure. Only a code other than -2 also produces the generic
        // error toast.
        this.activity.gotoSuccessful();
        if (response.getCode() != -2) {
            FindPwdActivity.showToast(this.activity, R.string.findpwd_error);
        }
    }
}
