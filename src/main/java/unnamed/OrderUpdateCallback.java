/*
 * Handles the Void API result of changing an order's status in an OrderView. gotoSuccessful runs
 * first on every outcome. Success toasts the server text or order_update_succ and calls
 * OrderView.loadData. A rejected response toasts the text or order_update_fail.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.order.OrderView;

public final class OrderUpdateCallback extends ApiCallback<Void> {

    final OrderView orderView;

    public OrderUpdateCallback(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> data) {
        orderView.gotoSuccessful();
        ApiResponse<Void> apiResponse = data.getResult();
        String msg = apiResponse.getMessage();
        if (apiResponse.isSuccess()) {
            if (TextUtils.isEmpty(msg)) {
                msg = orderView.getResources().getString(R.string.order_update_succ);
            }
            ToastUtil.showToastMessage(msg, Toast.LENGTH_SHORT);
            // The view is refreshed by loading again rather than by editing a held order, since
            // this callback holds none.
            OrderView.loadData(orderView);
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = orderView.getResources().getString(R.string.order_update_fail);
            }
            ToastUtil.showToastMessage(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> data) {
        orderView.gotoSuccessful();
        // Error code -2 shows no toast; any other code shows order_update_fail.
        if (data.getErrorCode() != -2) {
            ToastUtil.showToastMessage(R.string.order_update_fail, Toast.LENGTH_SHORT);
        }
    }
}
