/*
 * Redirect handler for HttpConnector that also follows 301 and 302 responses the default handler
 * declines.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

final class RedirectLimitHandler extends DefaultRedirectHandler {
    int redirectCount;
    final HttpConnector owner;

    RedirectLimitHandler(HttpConnector connector) {
        this.owner = connector;
    }

    @Override
    public final boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        // The count rises on every call, whether or not the response is a redirect, and is never
        // reset, so the limit spans every response this instance sees; the fifth call makes it 5
        // and ends the extra following.
        this.redirectCount = (1 + this.redirectCount);
        boolean requested = super.isRedirectRequested(response, context);
        if (!requested && this.redirectCount < 5) {
            // also follow 301/302 responses the default handler rejects, up to five times
            int statusCode = response.getStatusLine().getStatusCode();
            if ((statusCode == 301) || (statusCode == 302)) {
                requested = true;
            }
        }
        return requested;
    }
}
