/*
 * Closes the find-password screen as soon as the bound view is tapped, and nothing is submitted
 * first.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.FindPwdActivity;

public final class FindPwdFinishListener implements View.OnClickListener {
    final FindPwdActivity activity;

    public FindPwdFinishListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
