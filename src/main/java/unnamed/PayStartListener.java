/*
 * On tap, shows loading, puts a new PayQueryHandler on the manager, and requests the order with
 * fetchOrderDetail. AlternatePayStartListener calls fetchOrder instead. Each tap replaces any
 * listener already on the manager.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.shopping.PayActivity;

/**
 * Starts a payment through the WechatPayManager singleton for the order currently on the pay screen.
 */
public final class PayStartListener implements View.OnClickListener {
    final PayActivity activity;

    public PayStartListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.gotoLoading();
        WechatPayManager manager = WechatPayManager.getInstance();
        String id = PayActivity.getOrder(this.activity).orderid;
        manager.listener = new PayQueryHandler(this);
        // The loader is created lazily on first use and then kept on the singleton for later taps.
        if (manager.loader == null) {
            manager.loader = new OrderApi2();
        }
        manager.loader.fetchOrderDetail(id, manager.requestCallback);
    }
}
