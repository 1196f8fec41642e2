package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Reports the friend list as event 6.
 */
public final class ServiceCallback implements Handler.Callback {
    final ShareCoordinator coordinator;

    public ServiceCallback(ShareCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 1 becomes status -1, anything else 0; obj passes through unchanged.
        coordinator.dispatchResult(6, msg.what == 1 ? -1 : 0, msg.obj);
        return true;
    }
}
