/*
 * Forwards a tap on a refund book row's minus control to that row's RefundBookListener, passing
 * the row's current book.
 */
package unnamed;

import android.view.View;

/**
 * 减少退货书籍数量
 */
final class BookSubClickListener implements View.OnClickListener {

    final RefundBookView itemView;

    BookSubClickListener(RefundBookView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v)
    {
        // With no listener set, the tap does nothing.
        if (itemView.listener != null)
        {
            itemView.listener.onSubtract(itemView.data);
        }
    }
}
