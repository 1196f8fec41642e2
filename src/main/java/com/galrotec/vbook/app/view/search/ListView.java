/*
 * Backs a pull-to-refresh search result list of Book items with a BookSearchTask that is built on
 * first use and then shared by createDataSource and reset. Every row is drawn by a
 * RefundPlaceholderView, and loading more depends on the task's search type and keyword.
 */
package com.galrotec.vbook.app.view.search;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import unnamed.BookSearchTask;
import unnamed.CachedPostTask;
import unnamed.DataCallback;
import unnamed.PageLoader;
import unnamed.RefundPlaceholderView;
import unnamed.Book;
import unnamed.StringUtils;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullToRefreshListView<Book> {

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean hideContentOnAction() {
        return false;
    }

    @Override
    protected boolean getAutoLoading() {
        return false;
    }
    
    @Override
    public boolean canLoadMore() {
        // With searchType 0 the result is true only for a non-empty keyword, so "" gives false;
        // any other searchType gives true whatever the keyword; a null task gives false.
        boolean result = false;
        if (searchTask != null) {
            if (searchTask.searchType == 0) {
                if (!StringUtils.isEmpty(searchTask.keyword)) {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public PageLoader createDataSource() {
        return this.getPresenter();
    }
    
    @Override
    public DataCallback getItemRenderer(int viewType) {
        DataCallback refundholder = new RefundPlaceholderView(mContext);
        return refundholder;
    }

    
    public BookSearchTask searchTask = null;

    public CachedPostTask<Book> getPresenter() {
        if (searchTask == null) {
            // The context is passed as the registry only when it implements TaskRegistry;
            // otherwise the task gets null.
            TaskRegistry registry = mContext instanceof TaskRegistry ? ((TaskRegistry) mContext) : null;
            searchTask = new BookSearchTask(registry);
        }
        return searchTask;
    }

    public final void reset() {
        // Calling getPresenter first means searchTask is non-null after reset, even on a view that
        // never loaded.
        getPresenter();
        clearData();
    }

}
