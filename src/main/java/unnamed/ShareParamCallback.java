package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.app.activity.book.ShareActivity;

/**
 * Share content for the chosen platform; shared to that platform when the reply carries it.
 */
public final class ShareParamCallback extends ApiCallback<Announcement> {
    final ShareActivity activity;
    private final SharePlatform platform;

    public ShareParamCallback(ShareActivity activity, SharePlatform platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public final void onSuccess(ApiResponse2<Announcement> response) {
        // Loading ends before sharing or any message.
        activity.gotoSuccessful();
        ApiResponse<Announcement> result = response.getResult();
        // Success without data falls through to the message branches.
        if (result.isSuccess() && response.data != null) {
            ShareActivity.dispatchShare(activity, platform, response.data);
        } else if (TextUtils.isEmpty(result.getMessage())) {
            ShareActivity.showParamError(activity);
        } else {
            ShareActivity.showToast(activity, result.getMessage());
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Announcement> response) {
        activity.gotoSuccessful();
        // Code -2 shows nothing.
        if (response.getErrorCode() != -2) {
            ShareActivity.showParamError(activity);
        }
    }
}
