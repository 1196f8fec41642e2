/*
 * Item click listener that passes each click on to the click listener its GridView holds at click
 * time, and drops the click when none is set.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.book.content.ContentView;
import com.galrotec.vbook.app.view.book.content.ar.GridView;

public final class ContentGridItemClickForwarder implements ContentView.ItemClickListener {

	final GridView gridView;

	public ContentGridItemClickForwarder(GridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onItemClick(View v, ArModel ar) {

		if (null != GridView.getClickListener(this.gridView)) {
			GridView.getClickListener(this.gridView).onItemClick(v, ar);
		}
	}

}
