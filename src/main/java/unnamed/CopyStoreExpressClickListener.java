/*
 * Copies the store's tracking number from the refund detail data to the clipboard, using the
 * express object's toString and the copy-success string.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.refund.RefundView;

/**
 * 复制商家物流单号到剪切板
 */
public final class CopyStoreExpressClickListener implements View.OnClickListener {

    final RefundView.DetailView holder;

    public CopyStoreExpressClickListener(RefundView.DetailView holder)
    {
        this.holder = holder;
    }

    /**
     * store and store.express must be non-null when the tap arrives.
     */
    @Override
    public final void onClick(View v)
    {
        // 复制物流单号到剪切板
        StringUtils.copyToClipboard(RefundView.DetailView.getData(holder).store.express.toString(),
                                    holder.getResources().getString(R.string.copytext_succ));
    }
}
