/*
 * Opens DetailActivity for a shelf book, passing the book as a Serializable and the fromshelf flag
 * set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.DetailActivity;

import java.io.Serializable;

final class ShelfItemClickListener implements View.OnClickListener {
  final ShelfGridItemView item;

  ShelfItemClickListener(ShelfGridItemView item) {
    this.item = item;
  }

  public void onClick(View v) {
    Intent intent = new Intent(item.mContext, DetailActivity.class);
      intent.putExtra("entity", (Serializable) item.data);
      intent.putExtra("fromshelf", true);
      item.mContext.startActivity(intent);
	}
}
