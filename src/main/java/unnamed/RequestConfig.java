package unnamed;

public class RequestConfig {
    /**
     * cached starts false and url null until set.
     */
    public boolean cached;
    public String url;
}
