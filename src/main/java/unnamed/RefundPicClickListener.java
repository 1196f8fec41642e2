/*
 * Forwards a tap on a refund picture cell to its listener together with the cell's mPosition.
 */
package unnamed;

import android.view.View;

final class RefundPicClickListener implements View.OnClickListener {
  final RefundPicItemView item;
  
  RefundPicClickListener(RefundPicItemView item)
  {
    this.item = item;
  }
  
  public void onClick(View v) {
  	// A null listener makes the tap a no-op.
  	if (item.listener != null)
  		item.listener.onPicRemoved(item.mPosition);
  }
}
