package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * The apache client of the proxy stack: keep-alive for 3 minutes, up to 5 redirects.
 */
final class HttpConnector {
    final DefaultHttpClient client;

    HttpConnector(String userAgent) {
        client = new DefaultHttpClient();
        client.setKeepAliveStrategy(new KeepAliveStrategy(this));
        client.setRedirectHandler(new RedirectLimitHandler(this));
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
    }

    /**
     * Every request is sent as POST, and its headers are copied as given.
     */
    final HttpResult execute(HttpRequest request) throws IOException {
        HttpPost post = new HttpPost(request.url);
        for (Header header : request.headers) {
            post.addHeader(header);
        }
        // Without a body the POST carries no entity and no content type.
        if (request.body != null) {
            ByteArrayEntity entity = new ByteArrayEntity(request.body);
            entity.setContentType(request.contentType);
            post.setEntity(entity);
        }
        HttpResponse response = client.execute(post);
        // The whole body is read into memory, which consumes the entity so the client can reuse
        // the connection. A response without an entity gives null data.
        byte[] data = response.getEntity() != null ? EntityUtils.toByteArray(response.getEntity()) : null;
        // Any status code, non-2xx included, is returned rather than thrown.
        return new HttpResult(null, response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase(), data);
    }
}
