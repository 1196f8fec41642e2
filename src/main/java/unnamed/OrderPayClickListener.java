/*
 * Pay button handler that forwards the item's current order to the listener's onOrderLongClick;
 * with no listener set, nothing happens.
 */
package unnamed;

import android.view.View;

final class OrderPayClickListener implements View.OnClickListener
{
  final OrderItemView item;
  
  OrderPayClickListener(OrderItemView itemView)
  {
    this.item = itemView;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (this.item.listener != null) {
      this.item.listener.onOrderLongClick(this.item.data);
    }
  }
}
