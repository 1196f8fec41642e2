/*
 * No-op push alias callback that openPush() passes when the caller needs no result; it keeps a
 * LoginManager reference but never reads it.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 空的别名回调
 */
final class EmptyAliasCallback implements TagAliasCallback {
    EmptyAliasCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    final LoginManager loginManager;

    @Override
    public final void gotResult(int i, String s, Set<String> set) {
        //ignore
    }
}
