package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.galrotec.vbook.app.activity.book.SearchActivity;

/**
 * Any editor action of the keyword field (search key, enter) starts the search.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SearchActivity.startSearch(activity);
        // Returning true marks the action handled, so the default editor action, such as closing
        // the keyboard, does not run.
        return true;
    }
}
