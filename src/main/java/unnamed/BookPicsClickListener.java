/*
 * Click handler that opens ZoomImageActivity with every picture URL of the detail view's book,
 * passed as one string array under "intent_url".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.activity.ZoomImageActivity;
import com.galrotec.vbook.app.view.book.BookView;

public final class BookPicsClickListener implements View.OnClickListener {

	final BookView.BookDetailView holder;

	public BookPicsClickListener(BookView.BookDetailView holder) {

		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {

		String[] pics = ((Book) BookView.BookDetailView.getEntity(this.holder)).pics;
		// When the book's pics array is null or has length 0, the click has no effect.
		if (null != pics && pics.length > 0) {
			Intent intent = new Intent(BookView.BookDetailView.getHostContext(this.holder), ZoomImageActivity.class);
			intent.putExtra("intent_url", pics);
			BookView.BookDetailView.getHostContext(this.holder).startActivity(intent);
		}
	}

}
