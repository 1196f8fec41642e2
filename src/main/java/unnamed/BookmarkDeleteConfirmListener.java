/*
 * Confirm-button handler for the bookmark delete dialog: it holds the bookmark picked when the
 * dialog opened and passes it, with the list, to ListView.loadBookmark.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.bookmark.ListView;

final class BookmarkDeleteConfirmListener implements View.OnClickListener {
	
	final BookmarkListCallback outer;
	private final BookNote entity;
	
	BookmarkDeleteConfirmListener(BookmarkListCallback outer, BookNote data) {
		this.outer = outer;
		this.entity = data;
	}

	@Override
	public final void onClick(View v) {
		ListView.loadBookmark(this.outer.listView, this.entity);
	}
}
