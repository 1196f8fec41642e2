package unnamed;

/**
 * Sync step: records the sync time.
 */
public final class SyncCacheTask implements Runnable {
    final SyncController controller;

    public SyncCacheTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // saveTime has no catch, so an exception here reaches the caller.
        controller.saveTime();
    }
}
