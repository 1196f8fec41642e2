/*
 * Handles the header image upload reply for UserInfoActivity. The activity leaves its loading
 * state first in every case. On success the new URL is shown and stored in the user's info;
 * otherwise an error toast appears.
 */
package unnamed;

import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.user.UserInfoActivity;

public final class HeaderUploadCallback extends ApiCallback<UploadToken> {

    final UserInfoActivity activity;

    public HeaderUploadCallback(UserInfoActivity useractivity) {
        activity = useractivity;
    }

    @Override
	public final void onResult(ApiResponse2<UploadToken> apiresponse2) {
        activity.gotoSuccessful();
        ApiResponse<UploadToken> apiresponse = apiresponse2.getResponse();
        UploadToken uploadtoken = apiresponse2.data;
        String s = apiresponse.getMessage();
        // A successful response with no token counts as an error, which keeps a null url out of
        // the image and the user info.
        if (apiresponse.isSuccess() && uploadtoken != null) {
            UserInfoActivity.getHeaderImage(activity).setImageUrl(uploadtoken.url);
            UserInfoActivity.getUserInfo(activity).header = uploadtoken.url;
        } else {
            String s1;
            // The server message is preferred; the string resource is only a fallback when that
            // message is empty.
            if (StringUtils.isEmpty(s))
                s1 = activity.getResources().getString(R.string.userinfo_uploadheader_error);
            else
                s1 = s;
            ToastUtil.showToastMessage(s1, Toast.LENGTH_SHORT);
        }
    }

	@Override
	public final void onFailure(ApiResponse2<UploadToken> apiresponse2) {
        activity.gotoSuccessful();
        // Error code -2 shows no toast; any other code shows the generic upload error.
        if (apiresponse2.getErrorCode() != -2)
            ToastUtil.showToastMessage(R.string.userinfo_uploadheader_error, Toast.LENGTH_SHORT);
    }
}
