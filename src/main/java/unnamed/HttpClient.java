package unnamed;

/**
 * Entry for API requests: wraps a request and its callback in an HttpTask; execute() queues it.
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static void ensureInitialized() {
        // Touching the singleton creates the task manager before the first request.
        TaskManager.getInstance();
    }

    public static <T> Task request(ApiResponse2<T> req, ApiCallback<T> callback) {
        // Nothing is sent until execute() is called on the returned task.
        return new HttpTask<T>(req, callback);
    }
}
