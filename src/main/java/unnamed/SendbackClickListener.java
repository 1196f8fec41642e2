/*
 * Forwards a tap on a refund row's send-back button to the row listener's onItemClick, and does
 * nothing when no listener is set.
 */
package unnamed;

import android.view.View;

/**
 * 提交退货物流单号
 */
final class SendbackClickListener implements View.OnClickListener {

    final RefundItemView itemView;

    SendbackClickListener(RefundItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v)
    {
        if (itemView.listener != null)
        {
            itemView.listener.onItemClick(itemView.data);
        }
    }
}
