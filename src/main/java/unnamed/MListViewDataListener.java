/*
 * Feeds a page response into MListView. A non-empty page goes to onLoadSuccess and finishes
 * loading when it is the last page. A null array or a failed response goes to onLoadError.
 */
package unnamed;

import com.galrotec.vbook.widget.adapterview.withmodel.MListView;

public final class MListViewDataListener extends ApiCallback {
	final MListView listView;

	public MListViewDataListener(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onSuccess(ApiResponse2 response) {
		// Assigned first, so a failed response also overwrites the view's previous page result.
		listView.pageResult = (ListResult) response.data;

		// For CachePage mode the status is not checked; any non-null result passes.
		if ((getPageMode() != PageMode.CachePage ? response.getStatus()
				.isSuccess() : true)
				&& listView.pageResult != null) {
			if (listView.pageResult.getArray() == null) {
				listView.onLoadError(response, getPageMode());
				return;
			}

			if (listView.pageResult.getArray().size() > 0) {
				listView.onLoadSuccess(response, getPageMode());

				if (listView.pageResult.isLastPage()) {
					MListView.finishLoad(listView);
				}
			} else {
				// An empty array goes to onEmptyPage, not success or error.
				listView.onEmptyPage(response, getPageMode());
			}
		} else {
			listView.onLoadError(response, getPageMode());
		}
	}

	@Override
	public final void onFailure(ApiResponse2 response) {
		listView.onLoadError(response, getPageMode());
	}
}
