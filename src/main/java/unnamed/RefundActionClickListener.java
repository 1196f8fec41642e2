/*
 * Refund detail button handler that calls RefundView.startSendback with the holder's refund view
 * and its refund data, without keeping any state between taps.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.refund.RefundView;

/**
 * 打开退货寄回页面
 */
public final class RefundActionClickListener implements View.OnClickListener {

    final RefundView.DetailView holder;

    public RefundActionClickListener(RefundView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        RefundView.startSendback(RefundView.DetailView.getRefundView(holder), RefundView.DetailView.getData(holder));
    }

}
