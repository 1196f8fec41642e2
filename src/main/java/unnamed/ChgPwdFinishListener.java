/*
 * Closes the change-password screen as soon as the bound view is tapped, and nothing is submitted
 * first.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.ChgPwdActivity;

public final class ChgPwdFinishListener implements View.OnClickListener {
    final ChgPwdActivity activity;

    public ChgPwdFinishListener(ChgPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
