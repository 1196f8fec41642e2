/*
 * Handles a refund list row's cancel button by passing the row's refund to the listener's
 * onItemLongClick. RefundListListener answers that call with a confirm dialog.
 */
package unnamed;

import android.view.View;

/**
 * 取消售后
 */
final class CancelClickListener implements View.OnClickListener {

    final RefundItemView itemView;

    CancelClickListener(RefundItemView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v)
    {
        if (itemView.listener != null)
        {
            itemView.listener.onItemLongClick(itemView.data);
        }
    }
}
