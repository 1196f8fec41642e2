package unnamed;

import com.galrotec.vbook.app.activity.book.DetailActivity;
import com.galrotec.vbook.app.view.book.BookView;

/**
 * Keeps the screen's book in step with the one the view loaded, and its favourite icon.
 */
public final class DetailBookViewListener implements BookView.BookSelectListener {
    final DetailActivity activity;

    public DetailBookViewListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBookSelected(Book entity) {
        DetailActivity.setBookEntity(activity, entity);
        DetailActivity.updateFavIcon(activity);
    }
}
