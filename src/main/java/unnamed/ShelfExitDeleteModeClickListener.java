/*
 * Turns off delete mode on the shelf grid when tapped, the same call the removal callback makes
 * after a successful removal.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.shelf.IndexView;

// 退出删除模式
public final class ShelfExitDeleteModeClickListener implements View.OnClickListener {
  final IndexView indexView;
  
  public ShelfExitDeleteModeClickListener(IndexView indexView)
  {
    this.indexView = indexView;
  }
  
  @Override
	public void onClick(View v) {
		IndexView.getGridView(indexView).setDeleteMode(false);
	}

}
