package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.settle.SettleView;

/**
 * Runs after the user confirms. It removes the book from the local cart store and from the order,
 * then reloads the settle screen.
 */
final class RemoveBookConfirmListener implements View.OnClickListener {
  final SettleBookActionHandler handler;
  
  private final Book book;

  RemoveBookConfirmListener(SettleBookActionHandler handler, Book book)
  {
    this.handler = handler;
    this.book = book;
  }

  public void onClick(View view) {
    // remove item
    ShoppingDb db = ShoppingDb.getInstance();
		db.removeShopping(book.id);
		SettleView.getOrder(handler.settleView).books.remove(book);
		
		//重新获取购物车信息并重新显示
		SettleView.reloadSettleData(handler.settleView);
  }

}
