package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.ChgPwdActivity;
import com.galrotec.vbook.app.activity.user.UserInfoActivity;

/**
 * Opens the password-change page from the user info screen through UserInfoActivity.openPage.
 */
public final class ChgPwdClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    public ChgPwdClickListener(UserInfoActivity useractivity) {
        super();
        activity = useractivity;
    }

    @Override
    public final void onClick(View view) {
        UserInfoActivity.openPage(activity, ChgPwdActivity.class);
    }
}
