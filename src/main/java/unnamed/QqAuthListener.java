package unnamed;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galrotec.vbook.activity.BaseLoginActivity;

import java.util.HashMap;

/**
 * QQ sign-in results as messages on the activity handler: 0 cancel, 1 error, 2 success.
 */
public final class QqAuthListener implements PlatformActionListener {
    final BaseLoginActivity activity;

    public QqAuthListener(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        activity.mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // obtainMessage takes a Message already targeted at this handler.
        Message msg = activity.mHandler.obtainMessage();
        // Only success carries the platform in obj; cancel and error send empty messages.
        msg.obj = platform;
        msg.what = 2;
        activity.mHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        activity.mHandler.sendEmptyMessage(1);
    }
}
