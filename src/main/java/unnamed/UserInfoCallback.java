/*
 * Handles the reply when user info is loaded into UserInfoActivity. On success the screen is
 * refreshed and then switched to its loaded state. On a rejected response or a failure it switches
 * to the error state and, in most cases, shows a toast.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.user.UserInfoActivity;

public final class UserInfoCallback extends ApiCallback<UserProfile> {

    final UserInfoActivity activity;

    public UserInfoCallback(UserInfoActivity useractivity) {
        activity = useractivity;
    }

    @Override
	public final void onResult(ApiResponse2<UserProfile> apiresponse2) {
        ApiResponse<UserProfile> apiresponse = apiresponse2.getResponse();
        if (apiresponse.isSuccess()) {
            // The refresh runs before gotoSuccessful, so the content is filled in when the loaded
            // state is shown.
            UserInfoActivity.refreshUserInfo(activity);
            activity.gotoSuccessful();
        } else {
            String s = apiresponse.getMessage();
            Resources resources = activity.getResources();
            String s1;
            // The server's message wins; the resource text only covers an empty message.
            if (StringUtils.isEmpty(s))
                s1 = resources.getString(R.string.userinfo_getuserinfo_error);
            else
                s1 = s;
            ToastUtil.showToastMessage(s1, Toast.LENGTH_SHORT);
            activity.gotoError();
        }
    }

	@Override
	public final void onFailure(ApiResponse2<UserProfile> apiresponse2) {
        activity.gotoError();
        // gotoError runs for every failure, but code -2 leaves out the toast.
        if (apiresponse2.getErrorCode() != -2)
            ToastUtil.showToastMessage(R.string.userinfo_getuserinfo_error, Toast.LENGTH_SHORT);
    }
}
