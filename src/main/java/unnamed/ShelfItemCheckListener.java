/*
 * Copies the checkbox state into the book's selected flag, which ShelfRemoveClickListener later
 * reads to collect ids.
 */
package unnamed;

import android.widget.CompoundButton;

final class ShelfItemCheckListener implements CompoundButton.OnCheckedChangeListener {
  final ShelfGridItemView item;

  ShelfItemCheckListener(ShelfGridItemView item) {
    this.item = item;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    item.data.selected = isChecked;
  }
}
