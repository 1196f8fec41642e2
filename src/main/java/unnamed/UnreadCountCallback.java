package unnamed;

import com.galrotec.vbook.app.activity.MainActivity;

/**
 * Stores the unread counts in the session and refreshes the tab badge; failures change nothing.
 */
public final class UnreadCountCallback extends ApiCallback<UnreadCount> {
    final MainActivity activity;

    public UnreadCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse2<UnreadCount> response) {
        // Only a successful answer with data replaces the stored counts. Otherwise the counts and
        // the badge stay as they were.
        if (response.getResult().isSuccess() && response.data != null) {
            LoginManager.get().setUnread(response.data);
            MainActivity.refreshUnreadBadge(activity);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<UnreadCount> response) {
    }
}
