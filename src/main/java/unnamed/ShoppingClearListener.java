/*
 * Asks for confirmation before clearing the cart. It shows a dialog with the
 * shopping_clear_confirm text and passes ShoppingClearConfirmListener as the confirm action.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.shopping.ShoppingActivity;

public final class ShoppingClearListener implements View.OnClickListener {
    final ShoppingActivity activity;

    public ShoppingClearListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.showConfirmDialog(this.activity, this.activity.getString(R.string.shopping_clear_confirm), new ShoppingClearConfirmListener(this));
    }
}
