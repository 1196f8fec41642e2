/*
 * Closes the login screen as soon as the bound view is tapped, without starting a login.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.LoginActivity;

public final class LoginFinishListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginFinishListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
