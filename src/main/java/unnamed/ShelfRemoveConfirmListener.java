/*
 * Runs once the removal is confirmed and passes the collected book ids to IndexView.loadShelf,
 * using the view held by the owning click listener.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.shelf.IndexView;

import java.util.ArrayList;

final class ShelfRemoveConfirmListener implements View.OnClickListener {
  final ShelfRemoveClickListener handler;
  
  private final ArrayList bookIds;

  ShelfRemoveConfirmListener(ShelfRemoveClickListener handler, ArrayList bookIds)
  {
    this.handler = handler;
    this.bookIds = bookIds;
  }

  public void onClick(View view) {
    IndexView.loadShelf(handler.indexView, bookIds);
  }
}
