/*
 * Handles the preorder reply for the settle screen. A successful reply with data copies its books,
 * address and freight into the view's order and re-renders it. A failed reply or failed request
 * shows a toast and switches the view to its error state.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.settle.SettleView;

// 预下单回调
public final class PreorderCallback extends ApiCallback<Order> {
  final SettleView settleView;
  
  public PreorderCallback(SettleView settleView)
  {
    this.settleView = settleView;
  }

  @Override
  public void onSuccess(ApiResponse2<Order> response) {
    // get response data
    ApiResponse<Order> apiResponse = response.getResponse();
    Order entity = response.data;
    if (apiResponse.isSuccess() && entity != null) {
    	// Only these three fields are copied, so the rest of the local order, such as the
    	// distribute flag and invoice, is kept.
    	SettleView.getOrder(settleView).books = entity.books;
		  SettleView.getOrder(settleView).addr = entity.addr;
		  SettleView.getOrder(settleView).freight = entity.freight;
		  SettleView.renderOrder(settleView);
		
		  settleView.gotoSuccessful();
    } else {
      // get message from server
  		String msg = apiResponse.getMessage();
  		// Falls back to order_create_preorder_fail when the server gives no message.
  		if (TextUtils.isEmpty(msg)) {
  			msg = settleView.getResources().getString(R.string.order_create_preorder_fail);
  		}
  		
  		// show toast
  		ToastUtil.showToastMessage(msg, Toast.LENGTH_SHORT);
  		
  		// show error
  		settleView.gotoError();
    }
  }

  @Override
  public void onFailure(ApiResponse2<Order> response) {
      // no toast for error code -2
  		if (response.getErrorCode() != -2) {
        // Error code -2 skips the toast but still reaches gotoError below.
        ToastUtil.showToastMessage(R.string.order_create_preorder_fail, Toast.LENGTH_SHORT);
  		}
      
      // show error
  		settleView.gotoError();
  }
}
