/*
 * Lists the books of a mall category in a pull-to-refresh list. An ad banner is added as a list
 * header when the list view is created. The page source is a CategoryBookListTask kept in the
 * public adapter field. After a first-page refresh or load, the ads in its tags field decide
 * whether the banner is filled and shown or hidden. refresh empties the books, hides the banner
 * and shows the loading state before the base refresh.
 */
package com.galrotec.vbook.app.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrotec.vbook.widget.adapterview.withmodel.MListView;
import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import java.util.ArrayList;

import unnamed.Ad;
import unnamed.ApiResponse2;
import unnamed.BookItemView;
import unnamed.Book;
import unnamed.CachedPostTask;
import unnamed.CategoryBookListTask;
import unnamed.DataCallback;
import unnamed.ListResult;
import unnamed.PageLoader;
import unnamed.PageMode;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullToRefreshListView<Book> {
    /**
     * Created in onListViewCreated; the success handlers and refresh use it with no null check, so
     * they rely on that having run.
     */
    private AdsView adsView;
    /**
     * Public, created lazily by getMallAdapter and returned by createDataSource, so the success
     * handlers read tags from the same task that loaded the page.
     */
    public CategoryBookListTask adapter;

    public ListView(Context paramContext) {
        super(paramContext);
    }

    public ListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    protected final boolean getAutoLoading() {
        // Automatic loading is off, so loading waits for an explicit call such as refresh.
        return false;
    }

    @Override
    public final PageLoader createDataSource() {
        return getMallAdapter();
    }

    @Override
    protected final boolean hideContentOnAction() {
        return false;
    }

    @Override
    public final DataCallback getItemRenderer(int paramInt) {
        return new BookItemView(mContext);
    }

    @Override
    public final void onListViewCreated(MListView<Book> paramMListView) {
        super.onListViewCreated(paramMListView);
        this.adsView = new AdsView(this.mContext);
        // Hidden until a first page with ads arrives.
        this.adsView.setVisibility(View.GONE);
        paramMListView.addHeaderView(this.adsView);
    }

    @Override
    public final void onRefreshSuccess(ApiResponse2<ListResult<Book>> paramApiResponse2, PageMode paramPageMode) {
        super.onRefreshSuccess(paramApiResponse2, paramPageMode);
        // Only the first page touches the banner; later pages leave it as it is. Ads are read from
        // the adapter's tags after the base handler has run.
        if (paramPageMode == PageMode.FirstPage) {
            ArrayList<Ad> ads = this.adapter.tags;
            if ((ads == null) || (ads.size() <= 0)) {
                adsView.setVisibility(View.GONE);
                return;
            }
            // The ads are bound before the banner is made visible, so it never shows stale data.
            adsView.onDataLoaded(ads);
            adsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadSuccess(ApiResponse2<ListResult<Book>> paramApiResponse2, PageMode paramPageMode) {
        super.onLoadSuccess(paramApiResponse2, paramPageMode);
        if (paramPageMode == PageMode.FirstPage) {
            ArrayList<Ad> ads = this.adapter.tags;
            // A first page without ads hides the banner and keeps the state set for its books.
            if ((ads == null) || (ads.size() <= 0)) {
                adsView.setVisibility(View.GONE);
                return;
            }
            adsView.onDataLoaded(ads);
            adsView.setVisibility(View.VISIBLE);
            // Unlike the refresh path, a first load with ads also switches the layout to the
            // success state.
            gotoSuccessful();
        }
    }

    @Override
    public final void refresh() {
        adsView.setVisibility(View.GONE);
        // The list is emptied with a fresh empty list before loading is shown, so old books are
        // not visible during the reload.
        setData(new ArrayList<Book>());
        gotoLoading();
        super.refresh();
    }

    public final CachedPostTask<Book> getMallAdapter() {
        if (this.adapter == null) {
            TaskRegistry taskRegistry = this.mContext instanceof TaskRegistry ? (TaskRegistry) this.mContext : null;
            // The context is passed as task registry only when it implements TaskRegistry,
            // otherwise null.
            this.adapter = new CategoryBookListTask(taskRegistry);
        }
        return this.adapter;
    }
}
