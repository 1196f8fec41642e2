package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.bookmark.UpdateActivity;

/**
 * Checks and saves the remark.
 */
public final class BookmarkUpdateSaveListener implements View.OnClickListener {

    final UpdateActivity activity;

    public BookmarkUpdateSaveListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The checking and sending happen in UpdateActivity.submitRemark. The click only forwards.
        UpdateActivity.submitRemark(activity);
    }
}
