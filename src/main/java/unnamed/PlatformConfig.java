package unnamed;

/**
 * Runs the coordinator's set-up tasks off the main thread.
 */
public final class PlatformConfig {
    public ShareCoordinator coordinator;

    /**
     * The second argument is not used here.
     */
    public void submit(Runnable task, Object arg) {
        // Tasks run on the contact manager's executor; coordinator must be set first.
        coordinator.contactManager.execute(task);
    }
}
