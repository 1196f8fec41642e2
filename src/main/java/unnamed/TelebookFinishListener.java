/*
 * Closes the phone-book screen when the bound view is tapped. The listener keeps no state beyond
 * the activity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.TelebookActivity;

public final class TelebookFinishListener implements View.OnClickListener {
    final TelebookActivity activity;

    public TelebookFinishListener(TelebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
