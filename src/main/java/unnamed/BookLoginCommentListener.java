/*
 * Click handler that asks LoginManager to log in with the detail view's host context and calls
 * buyNow on that detail view only when trylogin returns true.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.book.BookView;

public final class BookLoginCommentListener implements View.OnClickListener {

	final BookView.BookDetailView holder;

	public BookLoginCommentListener(BookView.BookDetailView holder) {

		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {

		if (LoginManager.get().trylogin(BookView.BookDetailView.getHostContext(this.holder))) {
			BookView.BookDetailView.buyNow(this.holder);
		}
	}

}
