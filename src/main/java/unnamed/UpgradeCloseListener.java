package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.common.UpgradeActivity;

/**
 * Close button of the upgrade screen; finishes it without opening the link.
 */
public final class UpgradeCloseListener implements View.OnClickListener {
    final UpgradeActivity activity;

    public UpgradeCloseListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
