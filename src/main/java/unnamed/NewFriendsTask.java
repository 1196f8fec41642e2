package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Asks the service for new friends and passes their number (0 on failure) as what 1.
 */
public final class NewFriendsTask implements Runnable {
    final ContactManager manager;
    final Handler.Callback callback;

    public NewFriendsTask(ContactManager manager, Handler.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        try {
            // Any throwable, errors included, gives 0 instead of escaping the task.
            message.obj = manager.refreshNewFriends();
        } catch (Throwable throwable) {
            Logger.getInstance().w(throwable);
            message.obj = 0;
        }
        // The callback runs on this task's thread, not the main thread.
        callback.handleMessage(message);
    }
}
