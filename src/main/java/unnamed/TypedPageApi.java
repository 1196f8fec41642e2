package unnamed;

import java.util.HashMap;

/**
 * Messages of one type: 0 system, 1 order.
 */
public final class TypedPageApi extends CachedPostTask<Message2> {
    /**
     * Set before fetching: 0 for system messages, 1 for order messages.
     */
    public int listType;

    public TypedPageApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final String getPageKey(int page) {
        // Every page shares one key, the list URL; the page number travels in the parameters.
        return ApiUrls.messageListUrl;
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", listType);
        params.put("page", page);
        // Fifteen items per page.
        params.put("size", 15);
        return params;
    }

    @Override
    protected final ApiResponse<ListResult<Message2>> createFetcher() {
        return new ListParser();
    }

    final class ListParser extends ListResponse<Message2> {
    }
}
