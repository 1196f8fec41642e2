/*
 * Opens the book DetailActivity for the item view's book, sent as the Serializable extra "entity"
 * and started from the item's own context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.DetailActivity;

import java.io.Serializable;

final class OrderBookItemClickListener implements View.OnClickListener
{
  final OrderBookItemView item;
  
  OrderBookItemClickListener(OrderBookItemView itemView)
  {
    this.item = itemView;
  }
  
  @Override
  public final void onClick(View view)
  {
    // data is read at click time, so a rebound item opens its newest book.
    Intent intent = new Intent(this.item.mContext, DetailActivity.class);
    intent.putExtra("entity", (Serializable)this.item.data);
    this.item.mContext.startActivity(intent);
  }
}
