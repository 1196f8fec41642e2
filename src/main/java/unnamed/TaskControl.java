package unnamed;

/**
 * A task the TaskManager can queue: runs on a pool thread when still valid, higher priority first.
 */
public interface TaskControl extends Runnable {
    /**
     * Larger values run first; ties run in the order queued.
     */
    int getPriority();

    boolean isValid();
}
