/*
 * Fetches payment data for an existing order. Both requests post the same order type and order id,
 * but they go to different URLs and parse the reply envelope into different types, PayParams or
 * WxPayRequest. The constructor passes null to the base class instead of a TaskRegistry.
 */
package unnamed;

import java.util.HashMap;

public final class OrderApi2 extends ApiRequest<Void> {
    final class OrderParser extends ResponseParser<PayParams> {
    }

    final class OrderDetailParser extends ResponseParser<WxPayRequest> {
    }

    @Override
    protected final ApiResponse<Void> createFetcher() {
        return new RawJsonResponse();
    }

    public final void fetchOrder(String orderid, ApiCallback<PayParams> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", OrderType.order.getValue());
        params.put("orderid", orderid);
        post(ApiUrls.alipayUrl, params, new OrderParser(), callback);
    }

    public final void fetchOrderDetail(String orderid, ApiCallback<WxPayRequest> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", OrderType.order.getValue());
        params.put("orderid", orderid);
        post(ApiUrls.tenpayUrl, params, new OrderDetailParser(), callback);
    }

    public OrderApi2() {
        super(null);
    }
}
