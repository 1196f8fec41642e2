package unnamed;

import com.galrotec.vbook.Application;

/**
 * Start-up work run last in Application.onCreate; no work is registered for it yet.
 */
public final class BackgroundStartTask implements Runnable {
    private final Application application;

    public BackgroundStartTask(Application application) {
        this.application = application;
    }

    /**
     * The body is empty, so running this task has no effect.
     */
    @Override
    public void run() {
    }
}
