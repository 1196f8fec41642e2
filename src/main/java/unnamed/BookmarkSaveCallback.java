package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.bookmark.UpdateActivity;

/**
 * Saves a bookmark from UpdateActivity and closes it on success.
 */
public final class BookmarkSaveCallback extends ApiCallback<Void> {

    final UpdateActivity activity;

    public BookmarkSaveCallback(UpdateActivity updateActivity) {
        activity = updateActivity;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> response) {
        // Runs on every outcome, so the screen leaves its loading state even when the save fails.
        activity.gotoSuccessful();
        ApiResponse<Void> result = response.getResult();
        String msg = result.getMessage();
        // A server message wins over the local success or failure string.
        if (!TextUtils.isEmpty(msg))
            UpdateActivity.showToastText(activity, msg);
        else
            UpdateActivity.showToastResId(activity, result.isSuccess() ? R.string.bookmark_save_succ : R.string.bookmark_save_fail);
        // Only a successful save closes with RESULT_OK. A failure keeps the editor open.
        if (result.isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response) {
        activity.gotoSuccessful();
        // -2 means no network. That case gets no failure toast here.
        if (response.getErrorCode() != -2)
            UpdateActivity.showToastResId(activity, R.string.bookmark_save_fail);
    }
}
