package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.ShareActivity;

public final class ShareCloseListener implements View.OnClickListener {
    final ShareActivity activity;

    public ShareCloseListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the share screen with no result set.
        activity.finish();
    }
}
