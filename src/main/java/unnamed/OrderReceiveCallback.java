/*
 * Handles the Void API result of marking an order received from the order ListView. gotoSuccessful
 * runs first on every outcome. Success toasts the server text or order_update_succ, sets the held
 * order's status to received in place and calls notifyDataSetChanged. A rejected response toasts
 * the text or order_update_fail.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.order.ListView;

public final class OrderReceiveCallback extends ApiCallback<Void> {

    final ListView listView;
    private final Order order;

    public OrderReceiveCallback(ListView listView, Order order) {
        this.listView = listView;
        this.order = order;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> data) {
        listView.gotoSuccessful();
        ApiResponse<Void> apiResponse = data.getResult();
        String message = apiResponse.getMessage();
        if (apiResponse.isSuccess()) {
            if (TextUtils.isEmpty(message)) {
                message = listView.getResources().getString(R.string.order_update_succ);
            }
            ToastUtil.showToastMessage(message, Toast.LENGTH_SHORT);
            // The shared Order object is edited, so the row can redraw from it without a reload.
            // OrderItemView shows btnreceive only for status send.
            order.status = Order.OrderStatus.received.getValue();
            listView.notifyDataSetChanged();
        } else {
            if (TextUtils.isEmpty(message)) {
                message = listView.getResources().getString(R.string.order_update_fail);
            }
            ToastUtil.showToastMessage(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> data) {
        listView.gotoSuccessful();
        // Error code -2 shows no toast; any other code shows order_update_fail.
        if (data.getErrorCode() != -2) {
            ToastUtil.showToastMessage(R.string.order_update_fail, Toast.LENGTH_SHORT);
        }
    }

}
