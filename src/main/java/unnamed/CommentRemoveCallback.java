/*
 * Handles the server reply to a comment removal for a comment ListView: it restores the list's
 * normal state, toasts the server message or a default text, and removes the comment from the list
 * only when the reply reports success.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.comment.ListView;

/**
 * 删除评论回调函数
 */
public final class CommentRemoveCallback extends ApiCallback<Void> {
	
    private final Comment comment;
	
	final ListView listView;
	
	public CommentRemoveCallback(ListView list, Comment comment) {
		this.listView = list;
		this.comment = comment;
	}

	@Override
	public void onSuccess(ApiResponse2<Void> response2) {
		// The list leaves its busy state on every outcome, before the result is checked.
		listView.gotoSuccessful();
		
		ApiResponse<Void> response = response2.getResponse();
		String message = response.getMessage();
		
		if (response.isSuccess()) {
			// The server message wins; a null or empty one falls back to the local success text.
			ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? listView.getResources().getString(R.string.book_comment_remove_succ) : message,
					Toast.LENGTH_SHORT);
			listView.removeItem(comment);
		} 
		
		else {
			ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? listView.getResources().getString(R.string.book_comment_remove_error) : message,
					     Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(ApiResponse2<Void> response2) {
		listView.gotoSuccessful();
		// Error code -2 gets no toast; any other failure shows the removal-error text.
		if (response2.getErrorCode() != -2) {
			ToastUtil.showToastMessage(R.string.book_comment_remove_error, Toast.LENGTH_SHORT);
		}
	}
}
