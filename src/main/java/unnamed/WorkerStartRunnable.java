/*
 * Sets the shared SyncController to not running, then starts its upload, download, cache and
 * cleanup tasks on four new threads.
 */
package unnamed;

public final class WorkerStartRunnable implements Runnable {

    final ShareCoordinator worker;

    public WorkerStartRunnable(ShareCoordinator shareCoordinator) {
        worker = shareCoordinator;
    }

    public final void run(){
        SyncController sync = worker.syncHolder.syncController;
        // This happens before any thread starts, so each task begins with running set to false.
        sync.setRunning(false);
        (new Thread(new SyncUploadTask(sync))).start();
        (new Thread(new SyncDownloadTask(sync))).start();
        (new Thread(new SyncCacheTask(sync))).start();
        (new Thread(new SyncCleanupTask(sync))).start();
    }

}
