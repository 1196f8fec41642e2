package unnamed;

/**
 * Sync step: drops the kept friends.
 */
public final class SyncCleanupTask implements Runnable {
    final SyncController controller;

    public SyncCleanupTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // cleanup has no catch, so an exception here reaches the caller.
        controller.cleanup();
    }
}
