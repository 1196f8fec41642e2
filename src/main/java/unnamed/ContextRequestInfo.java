/*
 * Adapts a RequestConfig and its owning factory to RequestInfo: the URL and cache flag come
 * straight from the config, and the HTTP engine is the shared HttpManager.
 */
package unnamed;

final class ContextRequestInfo implements RequestInfo {
    final RequestConfig request;
    final ApiProxyFactory owner;

    ContextRequestInfo(ApiProxyFactory factory, RequestConfig request) {
        this.owner = factory;
        this.request = request;
    }

    @Override
    public final HttpEngine getHttpManager() {
        // Only the first caller's context matters, since HttpManager keeps the first instance it
        // creates.
        return HttpManager.getInstance(this.owner.mContext.getApplicationContext());
    }

    @Override
    public final RequestConfig getRequest() {
        return this.request;
    }

    @Override
    public final boolean isCached() {
        return this.request.cached;
    }

    @Override
    public final String getUrl() {
        return this.request.url;
    }
}
