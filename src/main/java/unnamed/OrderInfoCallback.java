/*
 * Loads an Order into an OrderView. A successful response with non-null data stores the order,
 * hands it to the detail view, tells the optional listener through onOrderAction, and only then
 * calls gotoSuccessful. Any other outcome toasts and calls gotoError.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.order.OrderView;

public final class OrderInfoCallback extends ApiCallback<Order> {

    final OrderView orderView;

    public OrderInfoCallback(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public final void onSuccess(ApiResponse2<Order> data) {
        ApiResponse<Order> apiResponse = data.getResult();
        // The order is taken from data.data, so a success flag with null data still goes to the
        // error branch.
        Order order = data.data;
        if (apiResponse.isSuccess() && order != null) {
            OrderView.setOrder(orderView, order);
            OrderView.getDetailView(orderView).onDataLoaded(order);
            if (OrderView.getListener(orderView) != null) {
                OrderView.getListener(orderView).onOrderAction(OrderView.getOrder(orderView));
            }
            orderView.gotoSuccessful();
        } else {
            String msg = apiResponse.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = orderView.getResources().getString(R.string.order_getinfo_fail);
            }
            ToastUtil.showToastMessage(msg, Toast.LENGTH_SHORT);
            orderView.gotoError();
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Order> data) {
        // Error code -2 only skips the toast; gotoError still runs.
        if (data.getErrorCode() != -2) {
            ToastUtil.showToastMessage(R.string.order_getinfo_fail, Toast.LENGTH_SHORT);
        }
        orderView.gotoError();
    }

}
