package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One request and its reply: URL (key), form params or raw body streams, then the transport status,
 * the reply bytes, the parsed payload (data) and the server envelope (the fetcher).
 */
public class ApiResponse2<T> extends Request {
    public HashMap<String, Object> params;
    /**
     * Both content and response types default to TEXT.
     */
    public ContentType contentType = ContentType.TEXT;
    public String boundary;
    public ResponseType responseType = ResponseType.TEXT;
    public ArrayList<Object> streams;
    public byte[] responseBytes;
    public T data;
    public int downloadedBytes;
    public int totalBytes;
    public int postedBytes;
    private HttpMethod method = HttpMethod.Get;
    private ApiResponse<T> fetcher;
    private int status;

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public ApiResponse<T> getFetcher() {
        return fetcher;
    }

    public void setFetcher(ApiResponse<T> fetcher) {
        this.fetcher = fetcher;
    }

    // the server envelope (isSuccess/getCode/getMessage), filled by the fetcher's parseJson
    public ApiResponse<T> getResponse() {
        return fetcher;
    }

    public ApiResponse<T> getResult() {
        return fetcher;
    }

    public ApiResponse<T> getStatus() {
        return fetcher;
    }

    public ApiResponse<T> getApiResult() {
        return fetcher;
    }

    // transport status: -2 no network, -1 failed, 1000 ok, 1010 cancelled, 1020/1025 progress, 1030 invalid
    public int getCode() {
        return status;
    }

    public int getErrorCode() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores upload counts only. downloadedBytes is not touched.
     */
    public void setProgress(int posted, int total) {
        postedBytes = posted;
        totalBytes = total;
    }

    /**
     * The body length; a form body "k=v&k=v" (values as given, null as empty) is built from params
     * on first use when no streams were set.
     */
    public int getContentLength() {
        // streams is built only once. Changes to params after the first call no longer affect the
        // body. With null params, streams stays empty and the length is 0.
        if (streams == null) {
            streams = new ArrayList<>();
            if (params != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    // Pairs follow HashMap order, so {a=1, b=null} can give "a=1&b=" or "b=&a=1".
                    form.append(form.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue().toString());
                }
                // UTF-8 bytes, so the length counts bytes: "é" counts 2.
                streams.add(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        int length = 0;
        for (Object o : streams) {
            // Streams that are not byte arrays count 0 toward the length.
            length += o instanceof byte[] ? ((byte[]) o).length : 0;
        }
        return length;
    }
}
