package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.ShareActivity;

/**
 * Share button for WeChat Moments; hands the choice to the share activity.
 */
public final class ShareWechatMomentListener implements View.OnClickListener {
    final ShareActivity activity;

    public ShareWechatMomentListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.loadPlatform(activity, SharePlatform.wechatmoment);
    }
}
