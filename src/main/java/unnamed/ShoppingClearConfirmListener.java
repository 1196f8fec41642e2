/*
 * Runs after the user confirms clearing the cart. It empties the stored shopping data, gives the
 * list view a new empty list, redraws it, and notifies the list's change listener.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.ShoppingActivity;
import com.galrotec.vbook.app.view.shopping.ListView;

import java.util.ArrayList;

final class ShoppingClearConfirmListener implements View.OnClickListener {
    final ShoppingClearListener outer;

    ShoppingClearConfirmListener(ShoppingClearListener clearListener) {
        this.outer = clearListener;
    }

    @Override
    public final void onClick(View v) {
        ListView view = ShoppingActivity.getLstdata(this.outer.activity);
        ShoppingDb.getInstance();
        ShoppingDb.clearShopping();
        // Storage is cleared before the view, and the view gets a fresh empty list rather than
        // emptying the old one.
        view.setItems(new ArrayList<Book>());
        view.notifyDataSetChanged();
        // changeListener is optional. When one is set, such as ShoppingListChangedListener, it
        // sees the now-empty items.
        if (view.changeListener != null) {
            view.changeListener.onDataChanged();
        }
    }
}
