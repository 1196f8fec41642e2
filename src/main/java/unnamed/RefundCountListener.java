package unnamed;

import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * Changes a book's refund count within 1..number and redraws the books and the total.
 */
public final class RefundCountListener implements RefundBookView.RefundBookListener {

    final AddActivity activity;

    public RefundCountListener(AddActivity addActivity) {
        activity = addActivity;
    }

    @Override
    public final void onSubtract(Book book) {
        // Nothing is redrawn when the count is already at 1.
        if (book.refundnum > 1) {
            book.refundnum--;
            AddActivity.refreshBooksFor(activity);
        }
    }

    @Override
    public final void onAdd(Book book) {
        // Likewise at the upper limit, the book's number.
        if (book.refundnum < book.number) {
            book.refundnum++;
            AddActivity.refreshBooksFor(activity);
        }
    }
}
