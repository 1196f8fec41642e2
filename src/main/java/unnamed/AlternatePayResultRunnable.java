/*
 * Finishes a payment on the pay screen. It shows the success state, clears loading and reports
 * RESULT_OK to the caller. If the activity asks for it, it opens the order detail page for the
 * same order. Then it closes the pay screen.
 */
package unnamed;

import android.content.Intent;

import com.galrotec.vbook.app.activity.order.DetailActivity;
import com.galrotec.vbook.app.activity.shopping.PayActivity;

final class AlternatePayResultRunnable implements Runnable {
    final AlternatePayQueryHandler handler;

    AlternatePayResultRunnable(AlternatePayQueryHandler payStartHandler) {
        this.handler = payStartHandler;
    }

    @Override
    public final void run() {
        PayActivity.showPaySuccess(this.handler.outer.activity);
        this.handler.outer.activity.gotoSuccessful();
        // -1 is Activity.RESULT_OK, so the activity that started the pay screen sees a successful
        // result.
        this.handler.outer.activity.setResult(-1);
        if (PayActivity.isGotoOrderDetail(this.handler.outer.activity)) {
            Intent intent = new Intent(this.handler.outer.activity, DetailActivity.class);
            intent.putExtra("id", PayActivity.getOrder(this.handler.outer.activity).orderid);
            this.handler.outer.activity.startActivity(intent);
        }
        // finish runs on both branches after any startActivity call, so the detail page opens on
        // top of a pay screen that is already closing.
        this.handler.outer.activity.finish();
    }
}
