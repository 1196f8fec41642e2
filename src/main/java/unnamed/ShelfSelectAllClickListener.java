/*
 * Marks shelf books as selected and hands the list back to the grid so it redraws.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.shelf.GridView;
import com.galrotec.vbook.app.view.shelf.IndexView;

import java.util.ArrayList;

// 全选
public final class ShelfSelectAllClickListener implements View.OnClickListener {
  final IndexView indexView;
  
  public ShelfSelectAllClickListener(IndexView indexView)
  {
    this.indexView = indexView;
  }
  
  @Override
	public void onClick(View v) {
		GridView gridview = IndexView.getGridView(indexView);
		ArrayList<Book> books = gridview.getData();
		// As in removal, the last entry is left untouched; for five items only indices 0 to 3 are
		// set.
		for (int i = 0; i < books.size() - 1; i++) {
			books.get(i).selected = true;
		}
		gridview.setData(books);
	}
  
}
