package unnamed;

/**
 * Sync step: fetches the new friends.
 */
public final class SyncDownloadTask implements Runnable {
    final SyncController controller;

    public SyncDownloadTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Errors from the refresh are caught and logged inside download.
        controller.download();
    }
}
