/*
 * Handles the result of the change-password request. On success it shows a toast and closes the
 * screen. On any other outcome it shows an error toast and leaves the loading state.
 */
package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.user.ChgPwdActivity;

public final class ChgPwdCallback extends ApiCallback<Void> {
    final ChgPwdActivity activity;

    public ChgPwdCallback(ChgPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse2<Void> response) {
        ApiResponse<Void> apiResponse = response.getResponse();
        String message;
        if (apiResponse.isSuccess()) {
            ChgPwdActivity.showToast(this.activity, R.string.chgpwd_succ);
            this.activity.finish();
            return;
        }
        // The server's message is preferred. A null or empty one falls back to the local
        // chgpwd_error text.
        message = apiResponse.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = this.activity.getString(R.string.chgpwd_error);
        }
        ChgPwdActivity.showToast(this.activity, message);
        this.activity.gotoSuccessful();
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response) {
        // Loading is cleared on every failure. A code of -2 only suppresses the generic error
        // toast.
        this.activity.gotoSuccessful();
        if (response.getCode() != -2) {
            ChgPwdActivity.showToast(this.activity, R.string.chgpwd_error);
        }
    }
}
