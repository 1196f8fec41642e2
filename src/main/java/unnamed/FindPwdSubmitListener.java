/*
 * Forwards a tap to FindPwdActivity's static submit helper, so all submission behaviour is defined
 * in the activity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.FindPwdActivity;

public final class FindPwdSubmitListener implements View.OnClickListener {
    final FindPwdActivity activity;

    public FindPwdSubmitListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FindPwdActivity.submit(this.activity);
    }
}
