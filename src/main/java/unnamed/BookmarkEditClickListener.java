/*
 * Edit click handler for a bookmark row: it opens UpdateActivity for a result with request code
 * 1003, passing the bookmark's book id as "id" and its arkey as "key".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.bookmark.UpdateActivity;

final class BookmarkEditClickListener implements View.OnClickListener {

	final BookmarkListItemView outer;

	BookmarkEditClickListener(BookmarkListItemView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(this.outer.mContext, UpdateActivity.class);
		// The bookmark's book must be non-null here, and the row's context must be an Activity for
		// the cast below.
		intent.putExtra("id", this.outer.data.book.id);
		intent.putExtra("key", this.outer.data.arkey);
		((Activity) this.outer.mContext).startActivityForResult(intent, 1003);
	}

}
