/*
 * Forwards a tap on a row's delete button to onBookEdited with the row's book, when a listener
 * exists.
 */
package unnamed;

import android.view.View;

final class SettleBookDeleteClickListener implements View.OnClickListener {
  final SettleBookItemView item;

  SettleBookDeleteClickListener(SettleBookItemView item) {
    this.item = item;
  }

  public void onClick(View v) {
  	if (item.listener != null)
  		item.listener.onBookEdited(item.data);
	}
}
