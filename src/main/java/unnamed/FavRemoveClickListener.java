/*
 * Confirm button handler of the remove dialog: it reaches the row through the long-click listener
 * and hands the row's entry to its removeListener, if one is set.
 */
package unnamed;

import android.view.View;

/**
 * 注册删除点击事件
 */
final class FavRemoveClickListener implements View.OnClickListener {

	final FavLongClickListener longClickListener;
	
	FavRemoveClickListener(FavLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void onClick(View v) {
		if (longClickListener.item.removeListener != null) {
			longClickListener.item.removeListener.onItemClick(longClickListener.item.data);
		}
	}
}
