/*
 * Applies quantity and removal actions from settle list rows to the book entities and the shopping
 * database, then reloads the settle screen.
 */
package unnamed;

import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.settle.SettleView;

/**
 * 对数量/删除进行处理
 */
public final class SettleBookActionHandler implements SettleView.BookActionListener {

	final SettleView settleView;
	
	public SettleBookActionHandler(SettleView view) {
		settleView = view;
	}
	
	@Override
	public void onBookRemoved(Book entity) {
		int count = entity.number;
		count--;
		// Decreasing stops at 1: a book with number 3 becomes 2 and is saved, while number 1 would
		// drop to 0, so nothing changes.
		if (count > 0) {
			entity.number = count;
			// 更新到数据库
			ShoppingDb db = ShoppingDb.getInstance();
			db.addShopping(entity.id, count);
			
			//重新获取购物车信息并重新显示
			SettleView.reloadSettleData(settleView);
		}
	}

	@Override
	public void onBookCountChanged(Book entity) {
		int count = entity.number;
		count++;
		// The upper limit is 1000: at 1000 the step to 1001 is rejected, with no save and no
		// reload.
		if (count <= 1000) {
			entity.number = count;
			// 更新到数据库
			ShoppingDb db = ShoppingDb.getInstance();
			db.addShopping(entity.id, count);
			
			//重新获取购物车信息并重新显示
			SettleView.reloadSettleData(settleView);
		}
	}

	@Override
	public void onBookEdited(final Book book) {
		// The last remaining book cannot be removed, so with one book only a toast is shown;
		// otherwise a confirm dialog hands the book to RemoveBookConfirmListener.
		if (SettleView.getOrder(settleView).books.size() <= 1) {
			ToastUtil.showToastMessage(R.string.settle_book_empty, Toast.LENGTH_SHORT);
			return;
		}

		DialogUtils.showConfirm(SettleView.getViewContext(settleView),
				R.string.settle_book_removeconfirm,
				new RemoveBookConfirmListener(this, book));
	}

}
