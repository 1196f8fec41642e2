/*
 * A long press on a favorite row shows a remove confirmation dialog; returning true marks the
 * press handled, so no click follows it.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.R;

/**
 * 注册图书长按事件
 */
final class FavLongClickListener implements View.OnLongClickListener {
	final FavItemView item;

	FavLongClickListener(FavItemView item) {
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		DialogUtils.showConfirmDialog(item.mContext, R.string.book_removefav_confirm, new FavRemoveClickListener(this));
		return true;
	}
}
