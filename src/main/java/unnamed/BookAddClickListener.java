/*
 * Forwards a tap on a refund book row's plus control to that row's RefundBookListener, passing the
 * row's current book.
 */
package unnamed;

import android.view.View;

/**
 * 增加售后退货数量
 */
final class BookAddClickListener implements View.OnClickListener {

    final RefundBookView itemView;

    BookAddClickListener(RefundBookView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v)
    {
        // With no listener set, the tap does nothing.
        if (itemView.listener != null)
        {
            itemView.listener.onAdd(itemView.data);
        }
    }
}
