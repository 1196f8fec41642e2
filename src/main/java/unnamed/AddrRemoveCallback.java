/*
 * Handles the result of an address removal request for a list view. Both paths first call
 * gotoSuccessful on the list to leave its busy state. On a successful response, the server message
 * is toasted, or a local fallback when the message is empty, and the address is removed from the
 * list. A failed response only toasts. A transport failure toasts a fixed text unless its code is
 * -2.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.addr.ListView;

public final class AddrRemoveCallback extends ApiCallback<Void> {
	
	final ListView listView;
	private final ReceiverAddress entity;
	
	public AddrRemoveCallback(ListView listView, ReceiverAddress data) {
		
		this.listView = listView;
		this.entity = data;
	}
	
	@Override
	public final void onSuccess(ApiResponse2<Void> data) {

		this.listView.gotoSuccessful();
		final ApiResponse<Void> response = data.getResult();
		final String message = response.getMessage();
		if(response.isSuccess()){
			ToastUtil.showToastMessage(
					TextUtils.isEmpty(message) ? listView.getResources().getString(R.string.addr_remove_succ) : message,
					Toast.LENGTH_SHORT);
			this.listView.removeItem(this.entity);
		}else{
			ToastUtil.showToastMessage(
					TextUtils.isEmpty(message) ? listView.getResources().getString(R.string.addr_remove_fail) : message,
					Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	public final void onFailure(ApiResponse2<Void> data) {
		
		this.listView.gotoSuccessful();
		if(data.getCode() != -2){
			ToastUtil.showToastMessage(R.string.addr_remove_fail, Toast.LENGTH_SHORT);			
		}
	}
}
