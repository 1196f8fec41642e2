/*
 * Keeps the buy bar in step with the cart list. Each time the list reports a change, the bar is
 * rebound to the list's current items.
 */
package unnamed;

import com.galrotec.vbook.app.activity.shopping.ShoppingActivity;
import com.galrotec.vbook.app.view.shopping.ListView;

public final class ShoppingListChangedListener implements ListView.ChangeListener {
    final ShoppingActivity activity;

    public ShoppingListChangedListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChanged() {
        ShoppingActivity.getUvbuy(this.activity).bindItems(ShoppingActivity.getLstdata(this.activity).getItems());
    }
}
