/*
 * Forwards a tap to ChgPwdActivity's static submit helper, so all submission behaviour is defined
 * in the activity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.ChgPwdActivity;

public final class ChgPwdSubmitListener implements View.OnClickListener {
    final ChgPwdActivity activity;

    public ChgPwdSubmitListener(ChgPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ChgPwdActivity.submit(this.activity);
    }
}
