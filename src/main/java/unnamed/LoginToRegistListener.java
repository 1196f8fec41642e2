/*
 * Opens the registration screen from the login screen through the activity's shared openPage
 * helper, passing RegistActivity as the target class.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.LoginActivity;
import com.galrotec.vbook.app.activity.user.RegistActivity;

public final class LoginToRegistListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginToRegistListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.openPage(this.activity, RegistActivity.class);
    }
}
