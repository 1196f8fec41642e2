/*
 * Opens DetailActivity for the book shown in a settle row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.DetailActivity;

import java.io.Serializable;

final class SettleBookDetailClickListener implements View.OnClickListener {
  final SettleBookItemView item;

  SettleBookDetailClickListener(SettleBookItemView item) {
    this.item = item;
  }

  public void onClick(View v) {
  	Intent intent = new Intent(item.mContext, DetailActivity.class);
		// The cast requires Book to implement Serializable; otherwise it throws
		// ClassCastException.
		intent.putExtra("entity", (Serializable) item.data);
		item.mContext.startActivity(intent);
	}
}
