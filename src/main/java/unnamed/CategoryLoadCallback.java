/*
 * Receives the category list for the mall IndexView and hands its array to the category panel. The
 * quiet flag decides whether the view's state changes too: when false, success moves the view to
 * its loaded state and failure to its error state; when true, only the panel and toasts are
 * affected.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.mall.IndexView;

/**
 * 加载分类列表
 */
public final class CategoryLoadCallback extends ApiCallback<ListResult<Category>> {
	
    /**
     * When true, gotoSuccessful and gotoError are never called.
     */
    private final boolean quiet;

    final IndexView view;

    public CategoryLoadCallback(IndexView view, boolean quiet) {
        this.view = view;
        this.quiet = quiet;
    }

    @Override
    public void onSuccess(ApiResponse2<ListResult<Category>> response2) {
        ApiResponse<ListResult<Category>> response = response2.getResponse();
        ListResult<Category> pagelist = response2.data;
        // A successful reply whose data is null is handled as an error, so the panel is never fed
        // null.
        if (response.isSuccess() && pagelist != null) {
        	IndexView.getCategoryPanel(view).onDataLoaded(pagelist.getArray());
            if (!quiet) {
                view.gotoSuccessful();
            }
        } else {
            String message = response.getMessage();
            ToastUtil.showToastMessage(
                TextUtils.isEmpty(message) ? view.getResources().getString(
                    R.string.book_category_error) : message, Toast.LENGTH_SHORT);
            if (!quiet) {
                view.gotoError();
            }
        }
    }

    @Override
    public void onFailure(ApiResponse2<ListResult<Category>> result) {
        // Error code -2 suppresses the toast but, unless quiet, still switches the view to error.
        if (result.getErrorCode() != -2) {
            ToastUtil.showToastMessage(R.string.book_category_error, Toast.LENGTH_SHORT);
        }
        if (!quiet) {
            view.gotoError();
        }
    }
}
