/*
 * Forwards a tap to RegistActivity's static submit helper, so all registration behaviour is
 * defined in the activity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.RegistActivity;

public final class RegistSubmitListener implements View.OnClickListener {
    final RegistActivity activity;

    public RegistSubmitListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegistActivity.submit(this.activity);
    }
}
