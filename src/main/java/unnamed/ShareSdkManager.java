package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Holds one instance of each share/login platform for the whole process.
 */
public final class ShareSdkManager {
    private static ShareSdkManager instance;
    private final Platform qq = new QQ();
    private final Platform wechat = new Wechat();
    private final Platform sinaWeibo = new SinaWeibo();
    private final Platform wechatMoments = new WechatMoments();

    /**
     * Synchronized so that concurrent first calls build only one manager, and with it only one
     * object per platform.
     */
    public static synchronized ShareSdkManager getInstance() {
        if (instance == null) {
            instance = new ShareSdkManager();
        }
        return instance;
    }

    /**
     * Builds the platforms once; later calls keep them and their authorizations.
     */
    public static void init() {
        getInstance();
    }

    /**
     * Every call returns the same object, so an authorization made through it is seen by all later
     * callers.
     */
    public Platform getQQ() {
        return qq;
    }

    public Platform getWechat() {
        return wechat;
    }

    public Platform getSinaWeibo() {
        return sinaWeibo;
    }

    public Platform getWechatMoments() {
        return wechatMoments;
    }
}
