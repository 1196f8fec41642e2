package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Order requests: settle (preorder) and create from the cart, load one order, change its status.
 * Lists and objects are sent as URL-encoded JSON.
 */
public final class OrderApi extends ApiRequest<Void> {
    final class OrderParser extends ResponseParser<Order> {
    }

    public OrderApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final ApiResponse<Void> createFetcher() {
        return new RawJsonResponse();
    }

    public final void loadOrder(String orderid, ApiCallback<Order> callback) {
        post(ApiUrls.orderDetailUrl, orderParams(orderid), new OrderParser(), callback);
    }

    public final void cancelOrder(String orderid, ApiCallback<Void> callback) {
        post(ApiUrls.orderDeleteUrl, orderParams(orderid), callback);
    }

    public final void updateOrderStatus(String orderid, Order.OrderStatus status, ApiCallback<Void> callback) {
        HashMap<String, Object> params = orderParams(orderid);
        params.put("status", status.getValue());
        post(ApiUrls.orderUpdateUrl, params, callback);
    }

    public final void delayReceipt(String orderid, ApiCallback<Void> callback) {
        post(ApiUrls.orderDeliveryDelayUrl, orderParams(orderid), callback);
    }

    public final void submitCartOrder(ArrayList<Book> books, int distribute, String addrId, ApiCallback<Order> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("books", encode(new Gson().toJson(books)));
        params.put("distribute", distribute);
        params.put("addrid", addrId);
        post(ApiUrls.shoppingPreorderUrl, params, new OrderParser(), callback);
    }

    public final void createOrder(Order order, ApiCallback<Order> callback) {
        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>();
        params.put("books", encode(gson.toJson(order.books)));
        params.put("distribute", order.distribute);
        params.put("addrid", order.addr != null ? order.addr.id : "");
        params.put("delivery", order.delivery);
        params.put("invoice", encode(gson.toJson(order.invoice)));
        params.put("remark", encode(order.remark));
        post(ApiUrls.shoppingOrderUrl, params, new OrderParser(), callback);
    }

    private static HashMap<String, Object> orderParams(String orderid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        return params;
    }
}
