/*
 * Supplies the HTTP engine, request configuration, URL and cache flag for API calls.
 */
package unnamed;

public abstract interface RequestInfo {
    HttpEngine getHttpManager();
    RequestConfig getRequest();

    boolean isCached();
    String getUrl();

}
