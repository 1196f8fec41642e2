package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.CommentActivity;

public final class CommentSendListener implements View.OnClickListener {
    final CommentActivity activity;

    public CommentSendListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitComment();
    }
}
