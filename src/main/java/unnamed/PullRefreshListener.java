/*
 * Pull-to-refresh hooks for a model-backed PullToRefreshGridView: a pull is allowed only while its
 * MGridView content is not loading, and a refresh reloads from the model.
 */
package unnamed;

import com.galrotec.vbook.widget.adapterview.withmodel.MGridView;
import com.galrotec.vbook.widget.pulltorefresh.PullToRefreshBase;
import com.galrotec.vbook.widget.pulltorefresh.adapterview.withmodel.PullToRefreshGridView;

public final class PullRefreshListener implements PullToRefreshBase.RefreshListener {
	final PullToRefreshGridView pullView;

	public PullRefreshListener(PullToRefreshGridView pullView) {
		this.pullView = pullView;
	}

	@Override
	public final boolean canPull() {
		// Casts contentView, which must therefore be an MGridView.
		return !((MGridView) this.pullView.contentView).isLoading();
	}

	@Override
	public final void onRefresh() {
		((MGridView) this.pullView.contentView).loadFromModel(false);
	}
}
