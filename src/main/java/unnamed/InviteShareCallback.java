/*
 * Receives the share parameters requested for one platform and passes them to InviteActivity. The
 * platform given at construction is kept so onShareResult knows which channel the data is for.
 */
package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.setting.InviteActivity;

public final class InviteShareCallback extends ApiCallback<Announcement>{
    final InviteActivity activity;
    private final SharePlatform shareChannel;
    public InviteShareCallback(InviteActivity inviteActivity, SharePlatform sharePlatform) {
        activity=inviteActivity;
        shareChannel = sharePlatform;
    }
    public final void onSuccess(ApiResponse2<Announcement> response){
        activity.gotoSuccessful();
        Announcement notice = response.data;
        ApiResponse<Announcement> result = response.getResult();
        // Needs both a success flag and non-null data; otherwise the server message is toasted, or
        // share_getparam_error when that message is empty.
        if(result.isSuccess() && notice != null)
        {
            InviteActivity.onShareResult(activity, shareChannel, notice);
        } else
        {
            String msg = result.getMessage();
            if(TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.share_getparam_error);
            InviteActivity.showToast(activity, msg);
        }
    }
    public final void onFailure(ApiResponse2<Announcement> apiresponse){
        activity.gotoSuccessful();
        // Error code -2 stays silent; every other failure shows the share parameter error.
        if(apiresponse.getErrorCode()==-2)
            ;
        else
            InviteActivity.showShareParamError(activity);
    }
}
