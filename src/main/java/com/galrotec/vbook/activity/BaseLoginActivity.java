package com.galrotec.vbook.activity;

import android.os.Handler;

import cn.sharesdk.framework.Platform;

import com.galrotec.vbook.R;

import unnamed.AuthLogger;
import unnamed.DeviceUtils;
import unnamed.LoginHandler;
import unnamed.QqAuthListener;
import unnamed.QqLoginCallback;
import unnamed.ShareLoginListener;
import unnamed.ShareSdkManager;
import unnamed.StringUtils;
import unnamed.UserApi;
import unnamed.WechatLoginCallback;

/**
 * Login base: each third-party platform reuses a stored valid authorization, and otherwise starts
 * authorize, whose listener continues the login.
 */
public abstract class BaseLoginActivity extends LoadingActivity {
    public Handler mHandler = new LoginHandler(this);
    protected UserApi loginRequest;

    protected boolean getAutoLoading() {
        return false;
    }

    /**
     * Listener is set before isValid or authorize, so the authorization result reaches this
     * activity.
     */
    protected final void loginWithQq() {
        gotoLoading();
        DeviceUtils.hideSoftInput(this);
        ShareSdkManager.getInstance().getQQ().setPlatformActionListener(new QqAuthListener(this));
        if (ShareSdkManager.getInstance().getQQ().isValid()) {
            loginQqWithPlatform(ShareSdkManager.getInstance().getQQ());
        } else {
            ShareSdkManager.getInstance().getQQ().authorize();
        }
    }

    protected final void loginWithWechat() {
        gotoLoading();
        DeviceUtils.hideSoftInput(this);
        ShareSdkManager.getInstance().getWechat().setPlatformActionListener(new ShareLoginListener(this));
        if (ShareSdkManager.getInstance().getWechat().isValid()) {
            loginWechatWithPlatform(ShareSdkManager.getInstance().getWechat());
        } else {
            ShareSdkManager.getInstance().getWechat().authorize();
        }
    }

    public final void loginQqWithPlatform(Platform platform) {
        AuthLogger.i("Auth", "qq login userid:" + platform.getDb().getUserId() + ";username:" + platform.getDb().getUserName() + ";usericon:" + platform.getDb().getUserIcon() + ";gender:" + platform.getDb().getUserGender());
        DeviceUtils.hideSoftInput(this);
        gotoLoading();
        // One UserApi is created lazily and shared by both login paths.
        if (this.loginRequest == null) {
            this.loginRequest = new UserApi(this);
        }
        // Login type 2 means QQ here and 1 means WeChat; both send the platform user id and token.
        this.loginRequest.login(2, platform.getDb().getUserId(), platform.getDb().getToken(), new QqLoginCallback(this));
    }

    public final void loginWechatWithPlatform(Platform platform) {
        AuthLogger.i("Auth", "wechat login userid:" + platform.getDb().getUserId() + ";username:" + platform.getDb().getUserName() + ";usericon:" + platform.getDb().getUserIcon() + ";gender:" + platform.getDb().getUserGender());
        DeviceUtils.hideSoftInput(this);
        gotoLoading();
        if (this.loginRequest == null) {
            this.loginRequest = new UserApi(this);
        }
        this.loginRequest.login(1, platform.getDb().getUserId(), platform.getDb().getToken(), new WechatLoginCallback(this));
    }

    /**
     * An empty server message falls back to the localized success text; the activity always
     * finishes.
     */
    public final void finishWechatLogin(String msg) {
        if (StringUtils.isEmpty(msg)) {
            msg = getString(R.string.login_wechat_succ);
        }
        showToastMessage(msg);
        finish();
    }

    public final void finishQqLogin(String msg) {
        if (StringUtils.isEmpty(msg)) {
            msg = getString(R.string.login_qq_succ);
        }
        showToastMessage(msg);
        finish();
    }
}
