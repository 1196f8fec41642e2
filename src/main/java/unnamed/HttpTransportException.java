/*
 * Exception for HTTP transport failures, carrying an optional status code and message; a null
 * status is stored as 0.
 */
package unnamed;

public final class HttpTransportException extends Exception {
    String message;
    int statusCode;

    public HttpTransportException(Integer statusCode, String message) {
        super(buildMessage(statusCode, message));
        this.statusCode = statusCode == null ? 0 : statusCode;
        this.message = message;
    }

    /**
     * Example: status 404 with "Not Found" gives "Http Transport error[404] : Not Found"; a null
     * status omits the brackets, and a null message leaves the text ending in " : ".
     */
    private static String buildMessage(Integer statusCode, String message) {
        StringBuilder builder = new StringBuilder();
        builder.append("Http Transport error");
        if (statusCode != null) {
            builder.append("[").append(statusCode).append("]");
        }
        builder.append(" : ");
        if (message != null)
            builder.append(message);
        return builder.toString();
    }
}
