package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The background sync steps with the SMS service; a failed step is logged and the others go on.
 */
public final class SyncController {
    final ContactManager manager;
    /**
     * Volatile so a value set on one thread is seen by others without locking.
     */
    volatile boolean running;

    SyncController(ContactManager manager) {
        this.manager = manager;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    void upload() {
        try {
            // Catches Throwable, not only Exception, so even an Error in this step leaves the
            // other steps to run.
            manager.accountApi.client.request(SmsServiceClient.UPLOAD_USER, new HashMap<String, Object>());
        } catch (Throwable throwable) {
            Logger.getInstance().w(throwable);
        }
    }

    void download() {
        try {
            manager.refreshNewFriends();
        } catch (Throwable throwable) {
            Logger.getInstance().w(throwable);
        }
    }

    void saveTime() {
        manager.storage.preferences.putLong("lastSyncTime", System.currentTimeMillis());
    }

    void cleanup() {
        manager.storage.setNewFriends(new ArrayList<Object>());
    }
}
