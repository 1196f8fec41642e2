/*
 * Saves the edited user info when the submit view is tapped, by calling
 * UserInfoActivity.saveUserInfo.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.UserInfoActivity;

public final class SubmitClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    public SubmitClickListener(UserInfoActivity useractivity) {
        super();
        activity = useractivity;
    }

    @Override
    public final void onClick(View view) {
        UserInfoActivity.saveUserInfo(activity);
    }
}
