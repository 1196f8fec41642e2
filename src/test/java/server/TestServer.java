package server;

/**
 * The back-end stand-in the tests share: started once on a free port, unless vbook.apiBase
 * already points the app at a running one, and the app pointed at it.
 */
public final class TestServer {
    private static BookServer server;

    /**
     * synchronized, so only one server starts even when test classes call this at once.
     */
    public static synchronized void ensureStarted() {
        if (server == null && System.getProperty("vbook.apiBase") == null) {
            // Port 0 lets the system choose a free port, and getPort gives the one that was bound.
            server = BookServer.start(0);
            String base = "http://127.0.0.1:" + server.getPort();
            System.setProperty("vbook.apiBase", base + "/api/");
            System.setProperty("vbook.resBase", base + "/res/");
        }
    }
}
