// Stand-in for ShareSDK's SinaWeibo platform.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public SinaWeibo() {
        super("weibo");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
