package unnamed;

/**
 * A request of the proxy HTTP stack: an optional listener and a cancelled flag.
 */
public abstract class BaseRequest {
    public boolean cancelled;
    /**
     * Starts null; getListener returns it as set.
     */
    protected Object listener;

    public Object getListener() {
        return listener;
    }
}
