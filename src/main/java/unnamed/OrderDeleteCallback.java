/*
 * Handles the Void API result of deleting an order shown in an OrderView. gotoSuccessful runs
 * first on every outcome. Success toasts the server text or order_delete_succ, then closes the
 * hosting Activity with RESULT_OK. A rejected response toasts the text or order_delete_fail, and
 * the screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.order.OrderView;

public final class OrderDeleteCallback extends ApiCallback<Void> {

    final OrderView orderView;

    public OrderDeleteCallback(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> data) {
        orderView.gotoSuccessful();
        ApiResponse<Void> apiResponse = data.getResult();
        String msg = apiResponse.getMessage();
        if (apiResponse.isSuccess()) {
            if (TextUtils.isEmpty(msg)) {
                msg = orderView.getResources().getString(R.string.order_delete_succ);
            }
            ToastUtil.showToastMessage(msg, Toast.LENGTH_SHORT);
            // The cast requires the view's context to be an Activity. setResult comes before
            // finish so that RESULT_OK reaches the caller.
            Activity activity = (Activity) OrderView.getContext(orderView);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = orderView.getResources().getString(R.string.order_delete_fail);
            }
            ToastUtil.showToastMessage(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> data) {
        orderView.gotoSuccessful();
        // Error code -2 shows no toast; any other code shows order_delete_fail.
        if (data.getErrorCode() != -2) {
            ToastUtil.showToastMessage(R.string.order_delete_fail, Toast.LENGTH_SHORT);
        } 
    }
}
