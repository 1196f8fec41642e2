package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.message.DetailActivity;

public final class MessageDetailCloseListener implements View.OnClickListener {
    final DetailActivity activity;

    public MessageDetailCloseListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the screen without sending any request.
        activity.finish();
    }
}
