/*
 * Opens SearchActivity from the shelf with type 1; unlike the add item, this path neither checks
 * login nor sets the auto extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.SearchActivity;
import com.galrotec.vbook.app.view.shelf.IndexView;

// 搜索图书
public final class ShelfSearchClickListener implements View.OnClickListener {

  final IndexView indexView;
  
  public ShelfSearchClickListener(IndexView indexView)
  {
    this.indexView = indexView;
  }
  
  @Override
	public void onClick(View v) {
		Intent intent = new Intent(IndexView.getViewContext(indexView),
				SearchActivity.class);
		intent.putExtra("type", 1);
    IndexView.getViewContext(indexView).startActivity(intent);
	}

}
