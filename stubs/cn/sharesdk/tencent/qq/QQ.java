// Stand-in for ShareSDK's QQ platform.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public QQ() {
        super("qq");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
