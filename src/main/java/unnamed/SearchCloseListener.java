package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.SearchActivity;

public final class SearchCloseListener implements View.OnClickListener {
    final SearchActivity activity;

    public SearchCloseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes search with no result set.
        activity.finish();
    }
}
