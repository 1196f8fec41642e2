/*
 * Delete click handler for a bookmark row: it sends the row's current bookmark to its listener and
 * ignores the click when no listener is set.
 */
package unnamed;

import android.view.View;

final class BookmarkDeleteClickListener implements View.OnClickListener {

	final BookmarkListItemView outer;

	BookmarkDeleteClickListener(BookmarkListItemView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {

		if (null != this.outer.listener) {
			this.outer.listener.onItemClick(this.outer.data);
		}
	}
}
