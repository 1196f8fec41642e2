/*
 * On tap, puts the pay screen into loading, installs a fresh AlternatePayQueryHandler as the
 * shared manager's listener, and asks the manager's loader to fetch the current order with the
 * manager's own request callback.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.PayActivity;

public final class AlternatePayStartListener implements View.OnClickListener {
    final PayActivity activity;

    public AlternatePayStartListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.gotoLoading();
        AlipayManager manager = AlipayManager.getInstance();
        String id = PayActivity.getOrder(this.activity).orderid;
        manager.listener = new AlternatePayQueryHandler(this);
        // The loader is created once, the first time it is needed, and is then kept on the
        // singleton for later clicks.
        if (manager.loader == null) {
            manager.loader = new OrderApi2();
        }
        manager.loader.fetchOrder(id, manager.requestCallback);
    }
}
