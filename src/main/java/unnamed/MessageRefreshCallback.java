package unnamed;

import android.content.Intent;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.app.activity.message.DetailActivity;

/**
 * The message is marked read: the unread badge is refreshed through the broadcast.
 */
public final class MessageRefreshCallback extends ApiCallback<Void> {
    final DetailActivity activity;

    public MessageRefreshCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> response) {
        // A reply that the server marks as failed sends no broadcast.
        if (response.getResult().isSuccess()) {
            Application.getInstance().sendLocalBroadcast(new Intent("com.galrotec.vbook.ACTION_REFRESH_UNREAD"));
        }
    }

    /**
     * Failures are ignored, so the badge keeps its old count.
     */
    @Override
    public final void onFailure(ApiResponse2<Void> response) {
    }
}
