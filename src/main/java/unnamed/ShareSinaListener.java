package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.ShareActivity;

/**
 * Share button for Sina Weibo; hands the choice to the share activity.
 */
public final class ShareSinaListener implements View.OnClickListener {
    final ShareActivity activity;

    public ShareSinaListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.loadPlatform(activity, SharePlatform.sina);
    }
}
