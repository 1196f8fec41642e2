package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.CommentActivity;
import com.galrotec.vbook.app.activity.book.DetailActivity;

public final class DetailCommentListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailCommentListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("id", DetailActivity.getBookEntity(activity).id);
        activity.startActivity(intent);
    }
}
