package unnamed;

import android.os.Handler;

/**
 * A sync of new entries whose result MessageTaskThread hands to the callback.
 */
abstract class ItemSyncHandler {
    Handler.Callback callback;
    int pendingCount;

    /**
     * Subclasses perform the sync and return its int result.
     */
    abstract int syncNewEntries();
}
