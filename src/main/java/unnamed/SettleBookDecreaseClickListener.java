/*
 * Forwards a tap on a row's minus button to onBookRemoved with the row's book, if a listener is
 * set.
 */
package unnamed;

import android.view.View;

final class SettleBookDecreaseClickListener implements View.OnClickListener {
  final SettleBookItemView item;

  SettleBookDecreaseClickListener(SettleBookItemView item) {
    this.item = item;
  }

  public void onClick(View v) {
  	if (item.listener != null)
  		item.listener.onBookRemoved(item.data);
	}
}
