/*
 * Asks the listener to flip delete mode, based on the opposite of the book's isDeleteMode.
 */
package unnamed;

import android.view.View;

final class ShelfItemLongClickListener implements View.OnLongClickListener {
  final ShelfGridItemView item;

  ShelfItemLongClickListener(ShelfGridItemView item) {
    this.item = item;
  }

  public boolean onLongClick(View v) {
    // toggle delete mode
    if (item.listener != null)
      item.listener.onItemDeleteModeChanged(!item.data.isDeleteMode);
    // Returning true consumes the long press, so no click follows it.
    return true;
  }
}
