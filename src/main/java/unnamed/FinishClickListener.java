package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.UserInfoActivity;

/**
 * Closes the user info screen when the view is tapped.
 */
public final class FinishClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    public FinishClickListener(UserInfoActivity useractivity) {
        super();
        activity = useractivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
