package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.ShareActivity;
import com.galrotec.vbook.app.activity.book.DetailActivity;

public final class DetailShareListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailShareListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", DetailActivity.getBookEntity(activity).id);
        activity.startActivity(intent);
    }
}
