/*
 * Forwards a tap to LoginActivity's static submitLogin helper. What that does is decided by the
 * activity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.LoginActivity;

public final class LoginThirdActionListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginThirdActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.submitLogin(this.activity);
    }
}
