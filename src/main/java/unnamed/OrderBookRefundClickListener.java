/*
 * Refund button handler that passes the item's current book to the item's listener through
 * onBookClick. With no listener set, the click is ignored.
 */
package unnamed;

import android.view.View;

final class OrderBookRefundClickListener implements View.OnClickListener
{
  final OrderBookItemView item;
  
  OrderBookRefundClickListener(OrderBookItemView itemView)
  {
    this.item = itemView;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (this.item.listener != null) {
      this.item.listener.onBookClick(this.item.data);
    }
  }
}
