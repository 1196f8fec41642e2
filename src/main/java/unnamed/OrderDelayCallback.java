/*
 * Handles the server reply to a request to delay receipt of an order. It leaves the loading state
 * and shows a toast, and on success it reloads the order view.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.order.OrderView;

/**
 * 延迟收货回调
 */
public final class OrderDelayCallback extends ApiCallback<Void> {

    final OrderView orderView;

    public OrderDelayCallback(OrderView orderView)
    {
        this.orderView = orderView;
    }

    @Override
    public final void onResponse(ApiResponse2<Void> response)
    {
        orderView.gotoSuccessful(); // 进入成功状态

        ApiResponse<Void> apiresp = response.getResponse();
        // A non-empty message from the server replaces the local success or failure text.
        String message = apiresp.getMessage();

        if (apiresp.isSuccess())
        {
            ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? orderView.getResources().getString(R.string.order_delay_succ) : message, Toast.LENGTH_SHORT);
            // Only a successful reply reloads; a rejected one leaves the shown order unchanged.
            OrderView.refresh(orderView);
        }
        else
        {
            ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? orderView.getResources().getString(R.string.order_delay_fail) : message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response)
    {
        orderView.gotoSuccessful();

        // Code -2 suppresses the toast; the view has already left the loading state either way.
        if (response.getCode() != -2)
        {
            ToastUtil.showToastMessage(R.string.order_delay_fail, Toast.LENGTH_SHORT);
        }
    }
}
