package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.bookmark.UpdateActivity;

/**
 * Loads one bookmark into UpdateActivity and switches it to the content or error state.
 */
public final class BookmarkGetCallback extends ApiCallback<BookNote> {

    final UpdateActivity activity;

    public BookmarkGetCallback(UpdateActivity updateActivity) {
        activity = updateActivity;
    }

    @Override
    public final void onSuccess(ApiResponse2<BookNote> response) {
        ApiResponse<BookNote> result = response.getResult();
        BookNote note = response.data;
        // Both a successful envelope and non-null data are needed. A success with null data is
        // shown as an error.
        if (result.isSuccess() && note != null) {
            UpdateActivity.setBookmarkEntity(activity, note);
            UpdateActivity.refreshViews(activity);
            activity.gotoSuccessful();
        } else {
            String msg = result.getMessage();
            // The server's message is preferred. The local string is the fallback.
            if (TextUtils.isEmpty(msg))
                UpdateActivity.showToastResId(activity, R.string.bookmark_get_fail);
            else
                UpdateActivity.showToastText(activity, msg);
            activity.gotoError();
        }
    }

    @Override
    public final void onFailure(ApiResponse2<BookNote> response) {
        activity.gotoError();
        // -2 means no network. That case gets no failure toast here.
        if (response.getErrorCode() != -2)
            UpdateActivity.showToastResId(activity, R.string.bookmark_get_fail);
    }
}
