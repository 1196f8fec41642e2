package unnamed;

import java.util.HashMap;

/**
 * The refunds of one order; refundId holds the order id.
 */
public final class OrderTraceApi extends CachedPostTask<Refund> {
    public String refundId;

    public OrderTraceApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final String getPageKey(int page) {
        // Every page uses the same URL; the page number travels in the parameters.
        return ApiUrls.refundListUrl;
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderid", refundId);
        params.put("page", page);
        // Fixed page size of 15 refunds per request.
        params.put("size", 15);
        return params;
    }

    @Override
    protected final ApiResponse<ListResult<Refund>> createFetcher() {
        return new ListParser();
    }

    final class ListParser extends ListResponse<Refund> {
    }
}
