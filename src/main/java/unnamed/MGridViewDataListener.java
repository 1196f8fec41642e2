/*
 * Routes a page response into MGridView. It calls onLoadSuccess, onEmptyPage or onLoadError, and
 * finishes loading after a last page. Every failure goes to onLoadError.
 */
package unnamed;

import com.galrotec.vbook.widget.adapterview.withmodel.MGridView;

public final class MGridViewDataListener extends ApiCallback {
	final MGridView gridView;

	public MGridViewDataListener(MGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onSuccess(ApiResponse2 response) {
		// Stored before any check, so even a failed response replaces the previous result.
		gridView.pageResult = (ListResult) response.data;

		// Cached pages skip the status check and need only a non-null result.
		if ((getPageMode() != PageMode.CachePage ? response.getStatus()
				.isSuccess() : true)
				&& gridView.pageResult != null) {
			if (gridView.pageResult.getArray() == null) {
				gridView.onLoadError(response, getPageMode());
				return;
			}

			if (gridView.pageResult.getArray().size() > 0) {
				gridView.onLoadSuccess(response, getPageMode());

				if (gridView.pageResult.isLastPage()) {
					MGridView.finishLoad(gridView);
				}
			} else {
				// An empty page goes to onEmptyPage rather than to the success or error path.
				gridView.onEmptyPage(response, getPageMode());
			}
		} else {
			gridView.onLoadError(response, getPageMode());
		}
	}

	@Override
	public final void onFailure(ApiResponse2 response) {
		gridView.onLoadError(response, getPageMode());
	}
}
