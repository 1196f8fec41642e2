/*
 * Closes the registration screen as soon as the bound view is tapped, and nothing is submitted
 * first.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.RegistActivity;

public final class RegistFinishListener implements View.OnClickListener {
    final RegistActivity activity;

    public RegistFinishListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
