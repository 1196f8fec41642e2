package unnamed;

import android.widget.AbsListView;

import com.galrotec.vbook.widget.adapterview.MGridView;

public final class MGridViewScrollListener implements AbsListView.OnScrollListener {
	final MGridView gridView;

	public MGridViewScrollListener(MGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (gridView.scrollListener != null) {
			gridView.scrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Image loading pauses only while flinging and resumes on any other state.
		if (scrollState == SCROLL_STATE_FLING) {
			AppInitializer.getImageLoader().setPaused(true);
		} else {
			AppInitializer.getImageLoader().setPaused(false);
		}

		// When idle, the next page loads only if the last item is visible and no load is running.
		if (scrollState == SCROLL_STATE_IDLE && MGridView.footerEnabled(gridView) && !gridView.loading) {
			if (!gridView.noMoreData
					&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
				gridView.loadNextPage();
			}
		}

		// The outer listener is told after the internal handling.
		if (gridView.scrollListener != null) {
			gridView.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
