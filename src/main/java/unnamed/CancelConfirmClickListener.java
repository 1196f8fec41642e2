/*
 * Runs when the user confirms cancellation in the dialog shown by RefundListListener. It hands
 * that listener's list view and the captured refund to ListView.loadRefund.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.refund.ListView;

/**
 * 再次确认是否取消售后申请
 */
final class CancelConfirmClickListener implements View.OnClickListener {

    final RefundListListener listener;
    private final Refund refund;

    CancelConfirmClickListener(RefundListListener listener, Refund refund)
    {
        this.listener = listener;
        this.refund = refund;
    }

    @Override
    public final void onClick(View v)
    {
        // 执行取消售后申请操作
        ListView.loadRefund(listener.listView, refund);
    }
}
