// Stand-in for ShareSDK's platform (QQ/WeChat/Weibo sign-in and share): a local account, no network.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 2;

    /** The stand-in account that authorize() signs in. */
    public String accountId;
    public String accountName;
    public ShareParams lastShared;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        accountId = name + "-user-1";
        accountName = name + " user";
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public boolean isValid() {
        return db.token != null;
    }

    public void authorize() {
        db.userId = accountId;
        db.userName = accountName;
        db.token = UUID.randomUUID().toString();
        complete(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        lastShared = params;
        complete(ACTION_SHARE);
    }

    private void complete(final int action) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    l.onComplete(Platform.this, action, new HashMap<String, Object>());
                }
            });
        }
    }

    public static class ShareParams {
        public int shareType;
        public String title, titleUrl, text, imageUrl, url;

        public void setShareType(int type) {
            shareType = type;
        }

        public void setTitle(String s) {
            title = s;
        }

        public void setTitleUrl(String s) {
            titleUrl = s;
        }

        public void setText(String s) {
            text = s;
        }

        public void setImageUrl(String s) {
            imageUrl = s;
        }

        public void setUrl(String s) {
            url = s;
        }
    }
}
