package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.DetailActivity;

/**
 * Toggles the favourite: isfav 1 removes it, anything else adds it. Needs a signed-in user.
 */
public final class DetailFavListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailFavListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!LoginManager.get().trylogin(activity)) {
            return;
        }
        if (DetailActivity.getBookEntity(activity).isfav == 1) {
            DetailActivity.removeFromFavorites(activity);
        } else {
            DetailActivity.addToFavorites(activity);
        }
    }
}
