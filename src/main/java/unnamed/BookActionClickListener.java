/*
 * Click handler that delegates to BookDetailView.scanBook for the detail view it was built with.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.book.BookView;

public final class BookActionClickListener implements View.OnClickListener {

	final BookView.BookDetailView holder;
	
	public BookActionClickListener(BookView.BookDetailView holder) {
		
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		
		BookView.BookDetailView.scanBook(this.holder);
	}

}
