package unnamed;

import android.content.Intent;

import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.common.UpgradeActivity;

/**
 * Quiet check at start: stores whether a new version exists and then opens the upgrade screen.
 */
public final class FeedbackCallback extends ApiCallback<AppVersion> {
    final MainActivity activity;

    public FeedbackCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse2<AppVersion> response) {
        AppVersion entity = response.data;
        if (!response.getResult().isSuccess() || entity == null) {
            return;
        }
        // Read by the settings screen for its new-version marker.
        PrefsUtils.putBoolean("version_new", entity.hasnew == 1);
        if (entity.hasnew == 1) {
            Intent intent = new Intent(activity, UpgradeActivity.class);
            intent.putExtra("entity", entity);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<AppVersion> response) {
    }
}
