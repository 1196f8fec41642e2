package unnamed;

import android.content.Intent;

import com.galrotec.vbook.app.activity.MainActivity;
import com.galrotec.vbook.app.activity.common.UpgradeActivity;

/**
 * Quiet check at start: opens the upgrade screen only when a new version is reported.
 */
public final class FeedbackCallback extends ApiCallback<AppVersion> {
    final MainActivity activity;

    public FeedbackCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse2<AppVersion> response) {
        AppVersion entity = response.data;
        if (response.getResult().isSuccess() && entity != null && entity.hasnew == 1) {
            Intent intent = new Intent(activity, UpgradeActivity.class);
            intent.putExtra("entity", entity);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<AppVersion> response) {
    }
}
