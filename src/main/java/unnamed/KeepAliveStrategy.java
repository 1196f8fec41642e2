/*
 * Keep-alive policy for HttpConnector connections: every response lets the connection stay idle
 * for 180000 milliseconds, three minutes, whatever its headers say.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

final class KeepAliveStrategy implements ConnectionKeepAliveStrategy {
    final HttpConnector owner;

    KeepAliveStrategy(HttpConnector connector) {
        this.owner = connector;
    }

    public final long getKeepAliveDuration(HttpResponse response, HttpContext context) {
        return 180000L;
    }
}
