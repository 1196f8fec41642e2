/*
 * Swaps the shelf's top bars when delete mode changes.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.shelf.GridView;
import com.galrotec.vbook.app.view.shelf.IndexView;

/**
 * 切换删除模式
 */
public final class ShelfEditModeListener implements GridView.DeleteModeListener {

	final IndexView indexView;
	
	public ShelfEditModeListener(IndexView indexView) {
		this.indexView = indexView;
	}
	
	@Override
	public void onDeleteModeSet(boolean delete) {
		// In delete mode the title bar is hidden and the action bar shown; leaving delete mode
		// reverses both, and GONE makes sure the hidden bar takes no space.
		if (delete) {
			IndexView.getTitleBar(indexView).setVisibility(View.GONE);
			IndexView.getActionBar(indexView).setVisibility(View.VISIBLE);
		} else {
			IndexView.getTitleBar(indexView).setVisibility(View.VISIBLE);
			IndexView.getActionBar(indexView).setVisibility(View.GONE);
		}
	}

}
