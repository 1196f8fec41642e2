/*
 * Forwards a tap on a row's plus button to onBookCountChanged with the row's book, when a listener
 * is set.
 */
package unnamed;

import android.view.View;

final class SettleBookIncreaseClickListener implements View.OnClickListener {
  final SettleBookItemView item;

  SettleBookIncreaseClickListener(SettleBookItemView item) {
    this.item = item;
  }

  public void onClick(View v) {
  	if (item.listener != null)
  		item.listener.onBookCountChanged(item.data);
	}
}
