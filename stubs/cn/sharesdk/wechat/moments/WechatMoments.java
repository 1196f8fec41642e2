// Stand-in for ShareSDK's WechatMoments platform.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public WechatMoments() {
        super("wechatmoments");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
