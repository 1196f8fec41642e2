/*
 * Handles the server reply to order submission on the settle screen. A successful reply that
 * carries an order hands that order to PayActivity and closes the current activity with RESULT_OK.
 * Any other reply shows the server message or a default failure text. Every path calls
 * gotoSuccessful on the settle view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.shopping.PayActivity;
import com.galrotec.vbook.app.view.settle.SettleView;

// 提交订单回调
public final class CreateOrderCallback extends ApiCallback<Order> {
  final SettleView settleView;
  
  public CreateOrderCallback(SettleView settleView)
  {
    this.settleView = settleView;
  }

  @Override
  public void onSuccess(ApiResponse2<Order> response) {
    settleView.gotoSuccessful();
    
    // get response data
    ApiResponse<Order> apiResponse = response.getResponse();
    Order entity = response.data;
    // Both checks are needed: a success flag with a null order falls through to the failure toast
    // and does not start PayActivity.
    if (apiResponse.isSuccess() && entity != null) {
    	Activity activity = (Activity)SettleView.getViewContext(settleView);
			Intent intent = new Intent(activity, PayActivity.class);
			intent.putExtra("entity", entity);
			intent.putExtra("gotoorderdetail", true);
			activity.startActivity(intent);
			// remove current acitivity
			activity.setResult(Activity.RESULT_OK);
			activity.finish();

      // show successful
			settleView.gotoSuccessful();
    } else {
      // get message from server
  		String temp = apiResponse.getMessage();
  		// An empty or null server message is replaced by the local order_create_order_fail text.
  		if (TextUtils.isEmpty(temp)) {
  			temp = settleView.getResources().getString(R.string.order_create_order_fail);
  		}
  		
  		// show toast
  		ToastUtil.showToastMessage(temp, Toast.LENGTH_SHORT);
    }
  }

  @Override
  public void onFailure(ApiResponse2<Order> response) {
      // show successful
      settleView.gotoSuccessful();
  		
      // no toast for error code -2
  		if (response.getErrorCode() != -2) {
        // Error code -2 produces no toast; every other code shows the generic failure text.
        ToastUtil.showToastMessage(R.string.order_create_order_fail, Toast.LENGTH_SHORT);
  		}
  }

}
