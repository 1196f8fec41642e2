package unnamed;

/**
 * Title: PostCallback
 */
final class PostCallback extends ApiRequest.ApiCallback {
    final ApiRequest owner;
    private final String cacheKey;

    PostCallback(ApiRequest request, ResponseListener content) {
        super(content);
        this.owner = request;
        this.cacheKey = null;
    }

    @Override
    protected final String getDebugText() {
        return cacheKey;
    }
}
