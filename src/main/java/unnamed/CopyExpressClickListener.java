/*
 * Copies an order's shipping tracking number to the clipboard, together with the copy-success
 * string; the order comes from the order detail view's data.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.order.OrderView;

/**
 * 复制物流单号
 */
public final class CopyExpressClickListener implements View.OnClickListener {

    final OrderView.DetailView holder;

    public CopyExpressClickListener(OrderView.DetailView holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // The data must be an Order with sendexpress set, and its toString is the copied text.
        StringUtils.copyToClipboard(((Order) OrderView.DetailView.getData(holder)).sendexpress.toString(), holder.getResources().getString(R.string.copytext_succ));
    }
}
