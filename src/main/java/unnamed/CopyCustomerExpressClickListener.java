/*
 * Copies the customer's return tracking number from the refund detail data to the clipboard,
 * together with the copy-success string.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.refund.RefundView;

/**
 * 退货中，复制顾客发物流单号
 */
public final class CopyCustomerExpressClickListener implements View.OnClickListener {

    final RefundView.DetailView holder;

    public CopyCustomerExpressClickListener(RefundView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The copied text is the express object's toString, so customer and customer.express must
        // be non-null when tapped.
        StringUtils.copyToClipboard(RefundView.DetailView.getData(holder).customer.express.toString(),
                                    holder.getResources().getString(R.string.copytext_succ));
    }
}
