/*
 * Opens the find-password screen from the login screen through the activity's shared openPage
 * helper, passing FindPwdActivity as the target class.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.FindPwdActivity;
import com.galrotec.vbook.app.activity.user.LoginActivity;

public final class LoginToFindPwdListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginToFindPwdListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.openPage(this.activity, FindPwdActivity.class);
    }
}
