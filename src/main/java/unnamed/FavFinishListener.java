/*
 * Closes the favourites screen when the bound view is tapped. It keeps no state beyond the
 * activity reference.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.FavActivity;

public final class FavFinishListener implements View.OnClickListener {
    final FavActivity activity;

    public FavFinishListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
