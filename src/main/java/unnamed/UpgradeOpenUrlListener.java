package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrotec.vbook.app.activity.common.UpgradeActivity;

/**
 * Opens the download link of the new version in the browser.
 */
public final class UpgradeOpenUrlListener implements View.OnClickListener {
    final UpgradeActivity activity;

    public UpgradeOpenUrlListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = UpgradeActivity.getUpgradeEntity(activity).url;
        // With no link the tap does nothing, and the upgrade screen stays open either way.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
