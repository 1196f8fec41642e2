package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Reports the number of new friends as event 7.
 */
public final class FriendCountHandler implements Handler.Callback {
    final ShareCoordinator coordinator;

    /**
     * Always returns true, so the message counts as handled and goes no further.
     */
    public FriendCountHandler(ShareCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj, the count, is passed on unchanged with -1 as the second argument.
        coordinator.dispatchResult(7, -1, msg.obj);
        return true;
    }
}
