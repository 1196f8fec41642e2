package unnamed;

import java.net.HttpURLConnection;

/**
 * Receives the outcome of one request on the main thread. onSuccess goes through handleResponse to
 * the onResponse/onResult hooks, onFailure to onError.
 */
public class ApiCallback<T> {
    /**
     * A new callback starts on FirstPage.
     */
    private PageMode mode = PageMode.FirstPage;

    @SuppressWarnings("unchecked")
    public T parse(ApiResponse2<T> req, String body) {
        // The cast is unchecked. A fetcher of the wrong type fails only where the value is later
        // used as T.
        return (T) parseResponse(req, body);
    }

    // decodes with the request's fetcher, which also keeps the envelope (code/msg)
    public Object parseResponse(ApiResponse2<T> req, String body) {
        // Without a fetcher, parsing yields null.
        return req.getFetcher() != null ? req.getFetcher().parseJson(body) : null;
    }

    public void configure(HttpURLConnection con) {
        addHeaders(con);
    }

    public void addHeaders(HttpURLConnection con) {
    }

    public void onSuccess(ApiResponse2<T> response) {
        handleResponse(response);
    }

    /**
     * onResponse always runs before onResult.
     */
    public void handleResponse(ApiResponse2<T> response) {
        onResponse(response);
        onResult(response);
    }

    public void onResponse(ApiResponse2<T> response) {
    }

    public void onResult(ApiResponse2<T> response) {
    }

    public void onFailure(ApiResponse2<T> response) {
        onError(response);
    }

    public void onError(ApiResponse2<T> response) {
    }

    public PageMode getMode() {
        return mode;
    }

    public void setMode(PageMode mode) {
        this.mode = mode;
    }

    public PageMode getPageMode() {
        return getMode();
    }

    /**
     * null means this callback has no cache callback.
     */
    public ApiCallback<T> getCacheCallback() {
        return null;
    }
}
