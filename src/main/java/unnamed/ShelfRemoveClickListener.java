/*
 * Collects the ids of the selected shelf books and asks for confirmation before removing them.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.shelf.IndexView;

import java.util.ArrayList;

// 批量删除
public final class ShelfRemoveClickListener implements View.OnClickListener {

  final IndexView indexView;
  
  public ShelfRemoveClickListener(IndexView indexView)
  {
    this.indexView = indexView;
  }
  
  @Override
	public void onClick(View v) {
		ArrayList<Book> books = IndexView.getGridView(indexView).getData();
		final ArrayList bookids = new ArrayList();
		// The loop stops one short of the end, so the last entry is never collected; with four
		// items only indices 0 to 2 are checked.
		for (int i = 0; i < books.size() - 1; i++) {
			if (books.get(i).selected) {
				bookids.add(books.get(i).id);
			}
		}

		// With nothing selected a toast is shown and no dialog opens.
		if (bookids.size() <= 0) {
			ToastUtil.showToastMessage(R.string.shelf_remove_empty, Toast.LENGTH_SHORT);
		} else {
			// prompt confirm
			DialogUtils.showConfirm(
					IndexView.getViewContext(indexView),
					R.string.shelf_remove_confirm,
					new ShelfRemoveConfirmListener(this, bookids));
		}
	}

}
