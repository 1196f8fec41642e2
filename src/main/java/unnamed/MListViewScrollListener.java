/*
 * Scroll listener for MListView. It pauses the shared image loader during flings and asks for the
 * next page when scrolling stops at the last item. It also forwards both callbacks to the view's
 * own scrollListener.
 */
package unnamed;

import android.widget.AbsListView;

import com.galrotec.vbook.widget.adapterview.MListView;

public final class MListViewScrollListener implements AbsListView.OnScrollListener {
	final MListView listView;

	public MListViewScrollListener(MListView listView) {
		this.listView = listView;
	}

	/**
	 * Pure pass-through; this class adds nothing to onScroll.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (listView.scrollListener != null) {
			listView.scrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Image loading pauses while flinging and resumes otherwise.
		if (scrollState == SCROLL_STATE_FLING) {
			AppInitializer.getImageLoader().setPaused(true);
		} else {
			AppInitializer.getImageLoader().setPaused(false);
		}

		// When idle: unlike the grid version, this also needs canLoadMore().
		if (scrollState == SCROLL_STATE_IDLE && MListView.footerEnabled(listView) && MListView.loadMoreEnabled(listView) && !listView.loading) {
			if (!listView.noMoreData
					&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
				listView.loadNextPage();
			}
		}

		// Forwarded after this class's own handling, so the outer listener runs after any
		// loadNextPage call.
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
