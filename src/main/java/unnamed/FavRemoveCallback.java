/*
 * Handles the server reply to a favorite removal for a favorites ListView: it restores the list's
 * normal state, toasts the server message or a default text, and removes the entry only when the
 * reply reports success.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.fav.ListView;

/**
 * 移出收藏夹回调函数
 */
public final class FavRemoveCallback extends ApiCallback<Void> {
	
    private final ReadingHistory fav;
	
	final ListView listView;
	
	public FavRemoveCallback(ListView list, ReadingHistory fav) {
		this.listView = list;
		this.fav = fav;
	}

	@Override
	public void onSuccess(ApiResponse2<Void> response2) {
		// The list leaves its busy state on every outcome, before the result is checked.
		listView.gotoSuccessful();
		
		ApiResponse<Void> response = response2.getResponse();
		String message = response.getMessage();
		
		if (response.isSuccess()) {
			// The server message wins; a null or empty one falls back to the local success text.
			ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? listView.getResources().getString(R.string.fav_remove_succ) : message,
					Toast.LENGTH_SHORT);
			listView.removeItem(fav);
		} 
		
		else {
			ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? listView.getResources().getString(R.string.fav_remove_fail) : message,
					     Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(ApiResponse2<Void> response2) {
		listView.gotoSuccessful();
		// Error code -2 gets no toast; any other failure shows the removal-failed text.
		if (response2.getErrorCode() != -2) {
			ToastUtil.showToastMessage(R.string.fav_remove_fail, Toast.LENGTH_SHORT);
		}
	}
}
