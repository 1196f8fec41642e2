/*
 * Adds or removes a favourite book by posting its id to one of two URLs; replies are kept as raw
 * JSON with no parsed result.
 */
package unnamed;

import java.util.HashMap;

public final class FavoriteApi extends ApiRequest<Void> {
    @Override
    protected final ApiResponse<Void> createFetcher() {
        return new RawJsonResponse();
    }

    public final void add(String bookid, ApiCallback<Void> callback) {
        StringBuilder builder = new StringBuilder().append(ApiUrls.favAddUrl);
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookid", bookid);
        post(builder, params, callback);
    }

    public final void remove(String bookid, ApiCallback<Void> callback) {
        StringBuilder builder = new StringBuilder().append(ApiUrls.favRemoveUrl);
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookid", bookid);
        post(builder, params, callback);
    }

    /**
     * Sends exactly the same request as remove, so either call triggers the same server action.
     */
    public final void delete(String bookid, ApiCallback<Void> callback) {
        remove(bookid, callback);
    }

    public FavoriteApi(TaskRegistry registry) {
        super(registry);
    }
}
