/*
 * Completes a payment started by PayStartListener. It shows the success state, clears loading,
 * returns RESULT_OK, optionally opens the order detail page for this order, and then closes the
 * pay screen.
 */
package unnamed;

import android.content.Intent;

import com.galrotec.vbook.app.activity.order.DetailActivity;
import com.galrotec.vbook.app.activity.shopping.PayActivity;

final class PayResultRunnable implements Runnable {
    final PayQueryHandler handler;

    PayResultRunnable(PayQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        PayActivity.showPaySuccess(this.handler.startListener.activity);
        this.handler.startListener.activity.gotoSuccessful();
        // -1 is Activity.RESULT_OK, which tells the activity that opened the pay screen that
        // payment went through.
        this.handler.startListener.activity.setResult(-1);
        if (PayActivity.isGotoOrderDetail(this.handler.startListener.activity)) {
            Intent intent = new Intent(this.handler.startListener.activity, DetailActivity.class);
            // The detail page receives the order id under the "id" extra, read from the same order
            // the payment was started for.
            intent.putExtra("id", PayActivity.getOrder(this.handler.startListener.activity).orderid);
            this.handler.startListener.activity.startActivity(intent);
        }
        this.handler.startListener.activity.finish();
    }
}
