/*
 * Click handler that opens ShoppingActivity through the detail view's openActivity, but only after
 * LoginManager.trylogin returns true for the host context.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.ShoppingActivity;
import com.galrotec.vbook.app.view.book.BookView;

public final class BookShoppingClickListener implements View.OnClickListener {

	final BookView.BookDetailView holder;

	public BookShoppingClickListener(BookView.BookDetailView holder) {

		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {

		if (LoginManager.get().trylogin(BookView.BookDetailView.getHostContext(this.holder))) {
			BookView.BookDetailView.openActivity(this.holder, ShoppingActivity.class);
		}
	}
}
