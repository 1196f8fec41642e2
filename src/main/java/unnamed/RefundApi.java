/*
 * Wraps the refund workflow as POST requests: listing refund reasons, reading one refund,
 * submitting a refund for an order, cancelling it and sending the returned goods' shipping
 * details. Structured fields are turned into JSON with Gson, and free text and JSON are
 * URL-encoded as UTF-8, falling back to plain text if that charset is refused. Reads go through
 * ResponseParser subclasses that take the payload from the envelope's data object; writes get only
 * raw JSON.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public final class RefundApi extends ApiRequest<Void> {
    final class RefundParser extends ResponseParser<Refund> {
    }

    final class ReasonListParser extends ResponseParser<LogisticsInfo> {
    }

    @Override
    protected final ApiResponse<Void> createFetcher() {
        return new RawJsonResponse();
    }

    public final void getRefundReasons(ApiCallback<LogisticsInfo> callback) {
        // No parameters are needed; the reply's data object is mapped to LogisticsInfo.
        post(new StringBuilder().append(ApiUrls.refundParamUrl), new HashMap<String, Object>(), new ReasonListParser(), callback);
    }

    public final void getRefundDetail(String refundid, ApiCallback<Refund> callback) {
        StringBuilder builder = new StringBuilder().append(ApiUrls.refundDetailUrl);
        HashMap<String, Object> params = new HashMap<>();
        params.put("refundid", refundid);
        post(builder, params, new RefundParser(), callback);
    }

    public final void submitRefund(String orderid, Refund refund, ApiCallback<Void> callback) {
        StringBuilder builder = new StringBuilder().append(ApiUrls.refundAddUrl);
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("type", refund.type);
        Gson gson = new Gson();
        // reason and remark are encoded as text, while pics is first serialized to JSON text by
        // Gson; if one encode fails, all three fall back to their raw forms, overwriting any value
        // already encoded.
        try {
            params.put("reason", URLEncoder.encode(refund.reason, "utf-8"));
            params.put("remark", URLEncoder.encode(refund.customer.remark, "utf-8"));
            params.put("pics", URLEncoder.encode(gson.toJson(refund.customer.pics), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("reason", refund.reason);
            params.put("remark", refund.customer.remark);
            params.put("pics", gson.toJson(refund.customer.pics));
        }

        // Only the first book of the refund is sent, as Gson JSON; with a null or empty list the
        // book parameter is left out entirely.
        if (refund.books != null && refund.books.size() > 0) {
            try {
                params.put("book", URLEncoder.encode(gson.toJson(refund.books.get(0)), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                params.put("book", gson.toJson(refund.books.get(0)));
            }
        }
        post(builder, params, callback);
    }

    public final void cancelRefund(String refundid, ApiCallback<Void> callback) {
        StringBuilder builder = new StringBuilder().append(ApiUrls.refundCancelUrl);
        HashMap<String, Object> params = new HashMap<>();
        params.put("refundid", refundid);
        post(builder, params, callback);
    }

    public final void submitExpress(Refund refund, ApiCallback<Void> callback) {
        StringBuilder builder = new StringBuilder().append(ApiUrls.refundSendBackUrl);
        HashMap<String, Object> params = new HashMap<>();
        params.put("refundid", refund.id);
        Gson gson = new Gson();
        try {
            // The express object travels as URL-encoded Gson JSON, keyed by the refund's own id
            // rather than an order id.
            params.put("express", URLEncoder.encode(gson.toJson(refund.customer.express), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("express", gson.toJson(refund.customer.express));
        }
        post(builder, params, callback);
    }

    public RefundApi(TaskRegistry registry) {
        super(registry);
    }
}
