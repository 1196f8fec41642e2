package unnamed;

public final class HttpAgent {
    final HttpConnector connector;

    /**
     * Each agent owns one connector, and so one client with this user agent.
     */
    private HttpAgent(String userAgent) {
        connector = new HttpConnector(userAgent);
    }

    public static HttpAgent create(String userAgent) {
        return new HttpAgent(userAgent);
    }
}
