package unnamed;

import android.os.Message;

/**
 * Fetches the friend list from the SMS service; what 1 carries the list, what 0 the error.
 */
public final class ServiceTask implements Runnable {
    final ContactManager manager;
    final ServiceCallback callback;

    public ServiceTask(ContactManager manager, ServiceCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A new Message starts with what 0, which marks failure when load throws.
        Message message = new Message();
        try {
            message.obj = manager.load(true);
            message.what = 1;
        } catch (Throwable throwable) {
            message.obj = throwable;
        }
        // Runs on this worker thread; dispatchResult then moves the result to the main thread.
        callback.handleMessage(message);
    }
}
