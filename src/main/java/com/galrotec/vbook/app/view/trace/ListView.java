package com.galrotec.vbook.app.view.trace;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import unnamed.DataCallback;
import unnamed.ExpressQueryApi;
import unnamed.ExpressTrace;
import unnamed.PageLoader;
import unnamed.TaskRegistry;
import unnamed.TraceListItemView;

/**
 * The traces of one parcel; TraceActivity sets api.code and api.no after reset().
 */
public class ListView extends LoadingPullToRefreshListView<ExpressTrace> {
    public ExpressQueryApi api;

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final PageLoader createDataSource() {
        if (this.api == null) {
            this.api = new ExpressQueryApi(this.mContext instanceof TaskRegistry ? (TaskRegistry) this.mContext : null);
        }
        return this.api;
    }

    @Override
    public final DataCallback getItemRenderer(int type) {
        return new TraceListItemView(this.mContext);
    }

    public final void reset() {
        createDataSource();
        clearData();
    }
}
