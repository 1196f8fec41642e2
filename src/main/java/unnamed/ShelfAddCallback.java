/*
 * Handles the add-to-shelf request for a BookView. Both callbacks call gotoSuccessful to leave the
 * loading state. On a successful response, it toasts the server message or a fallback, sets the
 * book's isadd to 1, reapplies the detail view so it shows the new state, and broadcasts the shelf
 * refresh action locally. A failed response only toasts.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.book.BookView;

public final class ShelfAddCallback extends ApiCallback<Void> {

	final BookView bookView;

	public ShelfAddCallback(BookView bookView) {

		this.bookView = bookView;
	}

	@Override
	public final void onSuccess(ApiResponse2<Void> data) {

		this.bookView.gotoSuccessful();
		final ApiResponse<Void> response = data.getResult();
		final String message = response.getMessage();
		if (response.isSuccess()) {
			ToastUtil.showToastMessage(
					TextUtils.isEmpty(message) ? this.bookView.getResources().getString(R.string.shelf_add_succ) : message,
					Toast.LENGTH_SHORT);

			// The flag is set before onApplyData so the detail view redraws from the new value.
			BookView.getBookEntity(this.bookView).isadd = 1;
			BookView.getDetailView(this.bookView).onApplyData();
			Application.getInstance().sendLocalBroadcast(new Intent("com.galrotec.vbook.ACTION_REFRESH_SHELF"));
		} else {
			ToastUtil.showToastMessage(
					TextUtils.isEmpty(message) ? this.bookView.getResources().getString(R.string.shelf_add_fail) : message,
					Toast.LENGTH_SHORT);

		}
	}

	@Override
	public final void onFailure(ApiResponse2<Void> data) {

		// Failures with code -2 skip the toast but still leave the loading state.
		if (data.getCode() != -2) {
			ToastUtil.showToastMessage(R.string.shelf_add_fail, Toast.LENGTH_SHORT);
		}
		this.bookView.gotoSuccessful();
	}
}
