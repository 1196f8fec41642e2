package unnamed;

/**
 * Sync step: uploads the user's data.
 */
public final class SyncUploadTask implements Runnable {
    final SyncController controller;

    public SyncUploadTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Errors from the request are caught and logged inside upload.
        controller.upload();
    }
}
