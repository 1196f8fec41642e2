/*
 * Receive button handler that forwards the item's current order to the listener's onOrderClick;
 * with no listener set, nothing happens.
 */
package unnamed;

import android.view.View;

final class OrderReceiveClickListener implements View.OnClickListener
{
  final OrderItemView item;
  
  OrderReceiveClickListener(OrderItemView itemView)
  {
    this.item = itemView;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (this.item.listener != null) {
      this.item.listener.onOrderClick(this.item.data);
    }
  }
}
