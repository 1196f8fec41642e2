package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.DetailActivity;

public final class DetailBackListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailBackListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
