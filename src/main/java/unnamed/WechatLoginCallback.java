/*
 * Handles the server's reply to a WeChat login. Success passes the message text to
 * finishWechatLogin. A failed reply or an error shows the server message or the stock WeChat
 * error.
 */
package unnamed;

import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseLoginActivity;

public final class WechatLoginCallback extends ApiCallback<UserProfile> {
	final BaseLoginActivity activity;

	public WechatLoginCallback(BaseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse2<UserProfile> response) {
		activity.gotoSuccessful();
		ApiResponse<UserProfile> result = response.getResult();
		String message = result.getMessage();
		if (result.isSuccess()) {
			activity.finishWechatLogin(message);
		} else {
			// A null or empty server message is replaced by the login_wechat_error string before
			// the toast is shown.
			if (TextUtils.isEmpty(message))
				message = activity.getString(R.string.login_wechat_error);
			activity.showToastMessage(message);
			activity.gotoSuccessful();
		}
	}

	@Override
	public void onError(ApiResponse2<UserProfile> response) {
		activity.gotoSuccessful();
		activity.showToastMessage(R.string.login_wechat_error);
	}

}
