/*
 * Item click listener that opens ScanActivity for a tapped AR model, passing the content view's
 * book as "entity" and the model as "secondentity".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.ScanActivity;
import com.galrotec.vbook.app.view.book.content.ContentView;

public final class ContentScanClickListener implements ContentView.ItemClickListener {

	final ContentView contentView;

	public ContentScanClickListener(ContentView contentView) {
		this.contentView = contentView;
	}

	@Override
	public final void onItemClick(View v, ArModel ar) {

		final Book entity = ContentView.getBookEntity(this.contentView);
		// Both the AR library and the book's AR resources must be ready; otherwise
		// ResourceUtils.showArNotReady is called with the book instead.
		if (ResourceUtils.isArlibReady(entity) && ResourceUtils.isArReady(entity)) {
			// The activity on top of ActivityStack launches the scan, not the view's own context.
			final Activity activity = (Activity) ActivityStack.getInstance().getTopActivity();
			Intent intent = new Intent(activity, ScanActivity.class);
			intent.putExtra("entity", entity);
			intent.putExtra("secondentity", ar);
			activity.startActivity(intent);
		} else {
			ResourceUtils.showArNotReady(entity);
		}
	}

}
