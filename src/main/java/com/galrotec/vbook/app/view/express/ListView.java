/*
 * Shows a plain list of express entries, with no paging and no footer. Each row is an express item
 * view whose removeListener is the shared ExpressSelectListener, which is built with this list.
 */
package com.galrotec.vbook.app.view.express;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.widget.adapterview.MListView;

import unnamed.DataCallback;
import unnamed.Express;
import unnamed.ExpressItemView;
import unnamed.ExpressSelectListener;

public class ListView extends MListView<Express> {
    /**
     * One listener instance is created with the list and shared by every row.
     */
    private ExpressItemListener itemListener = new ExpressSelectListener(this);

    public ListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    protected final boolean hasFooter() {
        return false;
    }

    @Override
    protected final DataCallback getItemTemplate(int paramInt) {
        ExpressItemView itemView = new ExpressItemView(this.mContext);
        itemView.removeListener = this.itemListener;
        return itemView;
    }

    public static Context getViewContext(ListView v) {
        return v.mContext;
    }

    public interface ExpressItemListener {
        public abstract void onItemClick(Express express);
    }
}
