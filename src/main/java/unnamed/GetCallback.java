package unnamed;

/**
 * Title: GetCallback
 */
final class GetCallback extends ApiRequest.ApiCallback {
    final ApiRequest owner;
    private final String cacheKey;

    GetCallback(ApiRequest request, ResponseListener content) {
        super(content);
        this.owner = request;
        this.cacheKey = null;
    }

    @Override
	protected final String getDebugText() {
        return cacheKey;
    }
}
