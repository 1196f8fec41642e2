package unnamed;

import android.widget.RatingBar;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.book.CommentActivity;

public final class CommentRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final CommentActivity activity;

    public CommentRatingChangeListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        CommentActivity.getScoreView(activity).setText(activity.getString(R.string.book_comment_score_value, rating));
    }
}
