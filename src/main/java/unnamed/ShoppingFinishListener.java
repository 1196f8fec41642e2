/*
 * Closes the shopping cart screen as soon as the bound view is tapped, without touching the cart.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.ShoppingActivity;

public final class ShoppingFinishListener implements View.OnClickListener {
    final ShoppingActivity activity;

    public ShoppingFinishListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
