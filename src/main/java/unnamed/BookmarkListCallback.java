/*
 * Listener that a bookmark list gives its rows: a delete request opens a confirm dialog in the
 * list's context, and confirming runs BookmarkDeleteConfirmListener with the chosen bookmark.
 */
package unnamed;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.bookmark.ListView;

public final class BookmarkListCallback implements ListView.BookmarkItemListener {
	
	final ListView listView;
	
	public BookmarkListCallback(ListView listView) {
		
		this.listView = listView;
	}

	@Override
	public final void onItemClick(BookNote data) {
		
		DialogUtils.showConfirmDialog(
				ListView.getViewContext(this.listView), 
				R.string.bookmark_remove_confirm, 
				new BookmarkDeleteConfirmListener(this, data));
	}
}
