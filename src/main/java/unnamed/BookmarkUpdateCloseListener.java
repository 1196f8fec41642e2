package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.bookmark.UpdateActivity;

/**
 * Closes the bookmark editor.
 */
public final class BookmarkUpdateCloseListener implements View.OnClickListener {

    final UpdateActivity activity;

    public BookmarkUpdateCloseListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Finishes without setResult, so the caller gets RESULT_CANCELED.
        activity.finish();
    }
}
