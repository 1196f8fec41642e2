/*
 * Holds one HTTP request: URL, body bytes, content type, headers and string parameters. Equality
 * and hashing use only the body and the URL, so requests that differ in headers, parameters or
 * content type count as equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public final class HttpRequest extends BaseRequest {
    private Map<String, String> params;
    byte[] body;
    String contentType;
    ArrayList<Header> headers;
    String url;
    boolean multipart;

    /**
     * Starts with no body, an empty header list, an empty parameter map and a form-urlencoded
     * content type.
     */
    public HttpRequest(String url) {
        this.url = url;
        this.headers = new ArrayList();
        this.params = new HashMap();
        this.contentType = "application/x-www-form-urlencoded";
    }

    /**
     * Null-safe read; a key that is absent also returns null.
     */
    public final String getParam(String key) {
        if (this.params == null)
            return null;
        return this.params.get(key);
    }

    public final void addHeader(Header header) {
        this.headers.add(header);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (getClass() != other.getClass())
            return false;
        HttpRequest request = (HttpRequest) other;
        if (this.body == null) {
            if (request.body != null)
                return false;
        } else if (!this.body.equals(request.body))
            return false;
        if (this.url == null)
            return request.url == null;
        return this.url.equals(request.url);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        // The hash mixes the body reference and URL, the same fields that equals compares.
        if (this.body != null)
            i = this.body.hashCode() + 31;
        // Example: with no body and no URL the result is 31 * 1 + 0 = 31.
        return 31 * i + (this.url == null ? 0 : this.url.hashCode());
    }

    /**
     * Recreates the map if it is absent; a repeated key overwrites its earlier value.
     */
    public final void setParam(String key, String value) {
        if (this.params == null) {
            this.params = new HashMap();
        }
        this.params.put(key, value);
    }

    @Override
    public final String toString() {
        return String.format("Url : %s,HttpHeader: %s", new Object[]{this.url, this.headers});
    }
}
