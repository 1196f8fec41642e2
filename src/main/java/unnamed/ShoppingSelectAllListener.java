/*
 * Applies the buy bar's select-all checkbox to the cart. Every book's selected flag is set to the
 * checkbox value, the list is redrawn, and its change listener is notified.
 */
package unnamed;

import com.galrotec.vbook.app.activity.shopping.ShoppingActivity;
import com.galrotec.vbook.app.view.shopping.BuyView;
import com.galrotec.vbook.app.view.shopping.ListView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShoppingSelectAllListener implements BuyView.CheckListener {
    final ShoppingActivity activity;

    public ShoppingSelectAllListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        ListView view = ShoppingActivity.getLstdata(this.activity);
        ArrayList<Book> books = view.getItems();
        // A null item list skips both the flag loop and the redraw. The change listener is still
        // notified below.
        if (books != null) {
            Iterator<Book> book = books.iterator();
            while (book.hasNext()) {
                book.next().selected = checked;
            }
            view.notifyDataSetChanged();
        }
        // Notifying the change listener lets it recompute from the new selection, for example
        // ShoppingListChangedListener rebinding the buy bar.
        if (view.changeListener != null) {
            view.changeListener.onDataChanged();
        }
    }
}
