package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.message.DetailActivity;

/**
 * Tapping the content opens the page the message is about (a book, an order...).
 */
public final class MessageBusinessPageListener implements View.OnClickListener {
    final DetailActivity activity;

    public MessageBusinessPageListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the message that MessageDetailCallback stored on the activity.
        DetailActivity.getMessage(activity).gotoBusinessPage(activity, true);
    }
}
