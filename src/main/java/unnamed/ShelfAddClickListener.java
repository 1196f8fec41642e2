/*
 * Opens book search from the shelf's add item, but only once the user is logged in.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.SearchActivity;

// 增加图书
final class ShelfAddClickListener implements View.OnClickListener {
  final ShelfAddItemView view;
  
  ShelfAddClickListener(ShelfAddItemView view) {
    this.view = view;
  }

  public void onClick(View v) {
    // When trylogin returns false, no search is started.
    if (LoginManager.get().trylogin(view.mContext)) {
      Intent intent = new Intent(view.mContext, SearchActivity.class);
      // The type 1 and auto extras are passed to SearchActivity as they stand.
      intent.putExtra("type", 1);
      intent.putExtra("auto", true);
      view.mContext.startActivity(intent);
    }
  }
  
}
