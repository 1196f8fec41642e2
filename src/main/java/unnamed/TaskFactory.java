/*
 * Lazy singleton guarded by a zero-length lock array; create is static and builds a DownloadTask
 * for a FileRequest without using the instance.
 */
package unnamed;

public final class TaskFactory {
    private static final byte[] mLock = new byte[0];
    private static TaskFactory instance;

    static {
        instance = null;
    }

    private TaskFactory() {
    }

    public static Task create(FileRequest api, TaskListener listener) {
        return new DownloadTask(api, listener);
    }

    public static final TaskFactory getInstance() {
        TaskFactory taskFactory;
        // Locking on every call ensures the instance is created at most once across threads.
        synchronized (mLock) {
            if (instance == null) {
                instance = new TaskFactory();
            }
            taskFactory = instance;
        }
        return taskFactory;
    }
}
