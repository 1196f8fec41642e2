// Stand-in for ShareSDK's Wechat platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public Wechat() {
        super("wechat");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
