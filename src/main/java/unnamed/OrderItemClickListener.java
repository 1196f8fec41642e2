/*
 * Opens the order DetailActivity for the item's current order, sent as the Serializable extra
 * "entity", with request code 1003.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.order.DetailActivity;

import java.io.Serializable;

final class OrderItemClickListener implements View.OnClickListener
{
  final OrderItemView item;
  
  OrderItemClickListener(OrderItemView itemView)
  {
    this.item = itemView;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The item's context must be an Activity, because startActivityForResult is an Activity
    // method.
    Activity activity = (Activity)this.item.mContext;
    Intent intent = new Intent(activity, DetailActivity.class);
    intent.putExtra("entity", (Serializable)this.item.data);
    activity.startActivityForResult(intent, 1003);
  }
}
