/*
 * Handles the reply to a user info update. The activity leaves its loading state first in every
 * case, and the server message is toasted, with a resource text used when it is empty. On success
 * it returns RESULT_OK and closes; on failure it stays open with the entered data.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.user.UserInfoActivity;

public final class UpdateInfoCallback extends ApiCallback<Void> {

    final UserInfoActivity activity;

    public UpdateInfoCallback(UserInfoActivity useractivity) {
        activity = useractivity;
    }

    @Override
	public final void onResult(ApiResponse2<Void> apiresponse2) {
        activity.gotoSuccessful();
        ApiResponse<Void> apiresponse = apiresponse2.getResponse();
        String s = apiresponse.getMessage();
        if (apiresponse.isSuccess()) {
            String s2;
            if (StringUtils.isEmpty(s))
                s2 = activity.getResources().getString(R.string.userinfo_succ);
            else
                s2 = s;
            ToastUtil.showToastMessage(s2, Toast.LENGTH_SHORT);
            // RESULT_OK is set before finish so the caller receives it in onActivityResult.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            String s1;
            if (StringUtils.isEmpty(s))
                s1 = activity.getResources().getString(R.string.userinfo_error);
            else
                s1 = s;
            ToastUtil.showToastMessage(s1, Toast.LENGTH_SHORT);
        }
    }

	@Override
	public final void onFailure(ApiResponse2<Void> apiresponse2) {
        activity.gotoSuccessful();
        // Error code -2 skips the toast; any other code shows the generic update error.
        if (apiresponse2.getErrorCode() != -2)
            ToastUtil.showToastMessage(R.string.userinfo_error, Toast.LENGTH_SHORT);
    }
}
