/*
 * Closes the settle screen as soon as the bound view is tapped. The listener keeps no state beyond
 * the activity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.SettleActivity;

public final class SettleFinishListener implements View.OnClickListener {
    final SettleActivity activity;

    public SettleFinishListener(SettleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
