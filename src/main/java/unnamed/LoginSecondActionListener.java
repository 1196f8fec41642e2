/*
 * Forwards a tap to LoginActivity's static onLoginSuccess helper. What that does is decided by the
 * activity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.LoginActivity;

public final class LoginSecondActionListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginSecondActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.onLoginSuccess(this.activity);
    }
}
