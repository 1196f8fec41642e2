package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrotec.vbook.app.activity.MainActivity;

/**
 * Reloads the unread count on ACTION_LOGIN and ACTION_REFRESH_UNREAD.
 */
public final class UnreadBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public UnreadBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are ignored. Any broadcast this receiver is registered
        // for reloads the count.
        activity.loadUnreadCount();
    }
}
