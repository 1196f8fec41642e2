/*
 * A DelegatingCallback that keeps the ApiRequest which created it; getDebugText returns cacheKey,
 * which the constructor sets to null.
 */
package unnamed;

/**
 * Title: PostCallback
 */
final class PostCallback extends ApiRequest.DelegatingCallback {
    final ApiRequest owner;
    private final String cacheKey;

    PostCallback(ApiRequest request, ApiCallback content) {
        super(content);
        this.owner = request;
        this.cacheKey = null;
    }

    @Override
    protected final String getDebugText() {
        return cacheKey;
    }
}
