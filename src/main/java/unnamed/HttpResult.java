package unnamed;

/**
 * Response holding status, message, raw data, params, timing and encoding.
 */
public final class HttpResult extends BaseResponse {
    long startTime;
    long endTime;
    String encoding;
    ParamMap params;
    private int statusCode;
    private String message;
    byte[] data;

    public HttpResult(ParamMap params, int statusCode, String message, byte[] data) {
        this.params = params;
        this.statusCode = statusCode;
        this.message = message;
        // The data array is stored as given, without copying.
        this.data = data;
    }

    // a raw HTTP reply: the body stays in data, no JSON is parsed
    @Override
    public Object parseJson(String json) {
        return null;
    }
}
