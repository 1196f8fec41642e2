/*
 * Handles the server reply to a bookmark removal for a bookmark ListView: it restores the list's
 * normal state, toasts the server message or a default text, and removes the bookmark from the
 * list only when the reply reports success.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.bookmark.ListView;

/**
 * 删除书签回调函数
 */
public final class BookmarkRemoveCallback extends ApiCallback<Void> {
	
    private final BookNote bookmark;
	
	final ListView listView;
	
	public BookmarkRemoveCallback(ListView list, BookNote bookmark) {
		this.listView = list;
		this.bookmark = bookmark;
	}

	@Override
	public void onSuccess(ApiResponse2<Void> response2) {
		// The list leaves its busy state on every outcome, before the result is checked.
		listView.gotoSuccessful();
		
		ApiResponse<Void> response = response2.getResponse();
		String message = response.getMessage();
		
		if (response.isSuccess()) {
			// The server message wins; a null or empty one falls back to the local success text.
			ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? listView.getResources().getString(R.string.bookmark_remove_succ) : message,
					Toast.LENGTH_SHORT);
			listView.removeItem(bookmark);
		} 
		
		else {
			ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? listView.getResources().getString(R.string.bookmark_remove_fail) : message,
					     Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(ApiResponse2<Void> response2) {
		listView.gotoSuccessful();
		// Error code -2 gets no toast; any other failure shows the removal-failed text.
		if (response2.getErrorCode() != -2) {
			ToastUtil.showToastMessage(R.string.bookmark_remove_fail, Toast.LENGTH_SHORT);
		}
	}
}
