package unnamed;

/**
 * Device set-up run first at start-up; nothing needs setting up on the devices the app supports.
 */
public final class DeviceSetupHelper {
    public static void setup() {
    }
}
