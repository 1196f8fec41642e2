/*
 * Turns a payment status into a change on the pay screen. Success or in-progress waits three
 * seconds and then runs the completion step. Cancel only leaves the loading state. Failure also
 * leaves loading and toasts the message it was given.
 */
package unnamed;

import android.os.Handler;

final class AlternatePayQueryHandler implements PayCallback {
    final AlternatePayStartListener outer;

    AlternatePayQueryHandler(AlternatePayStartListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onPayResult(PayStatus status, String message) {
        if ((status == PayStatus.succ) || (status == PayStatus.doing)) {
            // The no-argument Handler binds to the calling thread's Looper, so onPayResult must
            // run on a thread that has one.
            new Handler().postDelayed(new AlternatePayResultRunnable(this), 3000L);
            return;
        }
        // Statuses other than these four fall through every branch and leave the screen in its
        // loading state.
        if (status == PayStatus.cancel) {
            this.outer.activity.gotoSuccessful();
            return;
        }
        if (status == PayStatus.fail) {
            this.outer.activity.gotoSuccessful();
            ToastUtil.showToastMessage(message, 0);
        }
    }
}
