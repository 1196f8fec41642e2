/*
 * Alias callback used by LoginManager.closePush: once the empty alias is applied it stops push,
 * then passes the result on.
 */
package unnamed;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galrotec.vbook.Application;

import java.util.Set;

/**
 * 别名回调——用于关闭推送
 */
final class StopPushAliasCallback implements TagAliasCallback {
    final LoginManager loginManager;
    private final TagAliasCallback callback;
    StopPushAliasCallback(LoginManager loginManager, TagAliasCallback tagAliasCallback) {
        this.loginManager = loginManager;
        callback = tagAliasCallback;
    }

    @Override
    public final void gotResult(int i, String s, Set<String> set) {
        // Result code 0 is success in JPush, and only then is push stopped; on any other code push
        // keeps running.
        if (i == 0) {
            JPushInterface.stopPush(Application.getInstance());
        }
        // The wrapped callback, if any, receives every result, success or not, after the stop
        // call.
        if (callback != null) {
            callback.gotResult(i, s, set);
        }
    }
}
