/*
 * Forwards a tap to LoginActivity's static login helper. The listener itself holds only the
 * activity reference.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.LoginActivity;

public final class LoginActionListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.login(this.activity);
    }
}
