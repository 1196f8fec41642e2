package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.bookmark.ListActivity;

/**
 * Closes the bookmark list.
 */
public final class BookmarkListCloseListener implements View.OnClickListener {

    final ListActivity activity;

    public BookmarkListCloseListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Finishes without setting a result.
        activity.finish();
    }
}
