/*
 * Receives the result of the book detail request for a BookView. A response counts as good only
 * when it reports success and carries a non-null book. In that case the book is stored on the
 * view, shown in the detail view and passed to any selection listener, and then the view switches
 * to its loaded state. Otherwise a toast shows the server message or a fallback, and the view
 * switches to its error state.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.book.BookView;

public final class BookInfoCallback extends ApiCallback<Book> {

	final BookView bookView;

	public BookInfoCallback(BookView bookView) {

		this.bookView = bookView;
	}

	@Override
	public final void onSuccess(ApiResponse2<Book> data) {

		final ApiResponse<Book> response = data.getResult();
		final Book entity = data.data;
		if (response.isSuccess() && null != entity) {

			BookView.setBookEntity(this.bookView, entity);
			BookView.getDetailView(this.bookView).setData(entity);

			if (null != BookView.getListener(this.bookView)) {
				BookView.getListener(this.bookView).onBookSelected(BookView.getBookEntity(this.bookView));
			}

			this.bookView.gotoSuccessful();
		} else {
			String message = response.getMessage();
			ToastUtil.showToastMessage(
					TextUtils.isEmpty(message) ? this.bookView.getResources().getString(R.string.book_getinfo_fail) : message,
					Toast.LENGTH_SHORT);

			this.bookView.gotoError();
		}
	}

	@Override
	public final void onFailure(ApiResponse2<Book> data) {

		// Failures with code -2 switch to the error state without a toast.
		if (data.getCode() != -2) {
			ToastUtil.showToastMessage(R.string.book_getinfo_fail, Toast.LENGTH_SHORT);
		}
		this.bookView.gotoError();
	}
}
