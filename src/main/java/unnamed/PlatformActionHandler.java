package unnamed;

/**
 * Start-up task: loads the zone rules so the first code request need not wait for them.
 */
public final class PlatformActionHandler implements Runnable {
    final PlatformConfig config;

    public PlatformActionHandler(PlatformConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        try {
            config.coordinator.loadZoneRules();
        } catch (Throwable throwable) {
            // Failures are only logged; zoneRules then keeps its earlier value.
            Logger.getInstance().w(throwable);
        }
    }
}
