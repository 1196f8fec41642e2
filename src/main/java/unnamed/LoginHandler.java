package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseLoginActivity;

/**
 * Receives the third-party sign-in results: 0 cancel, 1 error, 2 obj=Platform for QQ; 3 cancel,
 * 4 error, 5 obj=Platform for WeChat (ShareLoginListener).
 */
public final class LoginHandler extends Handler {
    final BaseLoginActivity activity;

    public LoginHandler(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // A cancel only restores the screen. Errors also show a toast naming the platform.
        case 0:
        case 3:
            activity.gotoSuccessful();
            break;
        case 1:
            activity.gotoSuccessful();
            activity.showToastMessage(R.string.login_qq_error);
            break;
        case 4:
            activity.gotoSuccessful();
            activity.showToastMessage(R.string.login_wechat_error);
            break;
        // Success carries the Platform in obj, and any other object fails the cast. Other what
        // values are ignored.
        case 2:
            activity.loginQqWithPlatform((Platform) msg.obj);
            break;
        case 5:
            activity.loginWechatWithPlatform((Platform) msg.obj);
            break;
        }
    }
}
