package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.SearchActivity;

public final class SearchStartListener implements View.OnClickListener {
    final SearchActivity activity;

    public SearchStartListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same entry as the keyboard action, so both start the search alike.
        SearchActivity.startSearch(activity);
    }
}
