/*
 * Connects a pull-to-refresh list to its MListView content: a finished pull reloads from the
 * model, and pulling is allowed only while the list is idle and both load-more and refresh are
 * enabled.
 */
package unnamed;

import com.galrotec.vbook.widget.adapterview.withmodel.MListView;
import com.galrotec.vbook.widget.pulltorefresh.PullToRefreshBase;
import com.galrotec.vbook.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;

public final class ListViewPullListener implements PullToRefreshBase.RefreshListener {
    final PullToRefreshListView listView;

    public ListViewPullListener(PullToRefreshListView pullToRefreshListView) {
        this.listView = pullToRefreshListView;
    }

    @Override // com.galrotec.vbook.widget.pulltorefresh.PullToRefreshBase.RefreshListener
    public final void onRefresh() {
        ((MListView) this.listView.contentView).loadFromModel(false);
    }

    @Override // com.galrotec.vbook.widget.pulltorefresh.PullToRefreshBase.RefreshListener
    public final boolean canPull() {
        // The cast assumes contentView is an MListView; any other view type throws
        // ClassCastException here.
        return !((MListView) this.listView.contentView).isLoading() && MListView.loadMoreEnabled((MListView) this.listView.contentView) && ((MListView) this.listView.contentView).canRefresh();
    }
}
