/*
 * Handles the login request result. On success it clears loading and closes the screen with no
 * toast. On any other outcome it shows an error and stays on the screen.
 */
package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.user.LoginActivity;

public final class LoginCallback extends ApiCallback<UserProfile> {
    final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse2<UserProfile> response) {
        ApiResponse<UserProfile> apiResponse = response.getResponse();
        String message;
        if (apiResponse.isSuccess()) {
            this.activity.gotoSuccessful();
            this.activity.finish();
            return;
        }
        // The server's message is preferred. A null or empty one falls back to the local
        // login_error text.
        message = apiResponse.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = this.activity.getString(R.string.login_error);
        }
        LoginActivity.showToast(this.activity, message);
        this.activity.gotoSuccessful();
    }

    @Override
    public final void onFailure(ApiResponse2<UserProfile> response) {
        // Loading is cleared on every failure. A code of -2 skips the activity's showLoginError
        // call.
        this.activity.gotoSuccessful();
        if (response.getCode() != -2) {
            LoginActivity.showLoginError(this.activity);
        }
    }
}
