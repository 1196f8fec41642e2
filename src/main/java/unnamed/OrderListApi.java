package unnamed;

import java.util.HashMap;

/**
 * The orders of one status, or all when orderStatus is null.
 */
public final class OrderListApi extends CachedPostTask<Order> {
    public Order.OrderStatus orderStatus;

    public OrderListApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final String getPageKey(int page) {
        // Every page uses the same url, so only the parameters tell pages apart.
        return ApiUrls.orderListUrl;
    }

    @Override
    protected final HashMap<String, Object> getPageParams(int page) {
        HashMap<String, Object> params = new HashMap<>();
        // Leaving status out asks for orders of every status.
        if (orderStatus != null) {
            params.put("status", orderStatus.getValue());
        }
        params.put("page", page);
        // Fifteen orders per page.
        params.put("size", 15);
        return params;
    }

    @Override
    protected final ApiResponse<ListResult<Order>> createFetcher() {
        return new ListParser();
    }

    final class ListParser extends ListResponse<Order> {
    }
}
