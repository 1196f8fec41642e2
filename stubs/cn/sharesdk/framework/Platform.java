// Stand-in for ShareSDK's platform (QQ/WeChat/Weibo sign-in and share): a local account, no network.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    /** Its name, for the stand-in account that authorize() signs in. */
    private final String name;
    public ShareParams lastShared;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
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
        db.userId = name + "-user-1";
        db.userName = name + " user";
        db.token = UUID.randomUUID().toString();
        complete(1);
    }

    public void share(ShareParams params) {
        lastShared = params;
        complete(2);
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
        public String title, titleUrl, text;

        public void setShareType(int type) {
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
        }

        public void setUrl(String s) {
        }
    }
}
