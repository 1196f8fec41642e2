/*
 * Wraps a pull-down-to-refresh list in a LoadingLayout, so the surrounding layout switches between
 * loading, blank, error and content states from what the paging list reports. createContentView
 * builds a RefreshListView. Its inner LoadingRefreshListView takes its model, item templates,
 * footer, view type count and load/refresh permissions from overridable methods of this outer
 * class. Each load callback first runs the superclass handling, then picks a layout state from the
 * page mode and the current item count, and then passes the response to the outer hooks. Methods
 * that reach listView.contentView need createContentView to have run first.
 */
package com.galrotec.vbook.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.adapterview.withmodel.MListView;
import com.galrotec.vbook.widget.pulltorefresh.PullToRefreshBase;
import com.galrotec.vbook.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;

import java.util.ArrayList;

import unnamed.ApiResponse2;
import unnamed.DataCallback;
import unnamed.LoadingController;
import unnamed.ListResult;
import unnamed.PageLoader;
import unnamed.PageMode;

public abstract class LoadingPullToRefreshListView<T> extends LoadingLayout {
    /**
     * Set only in createContentView. clearData, getDataSource, removeItem, onApplyLoadingData and
     * refresh dereference it without a null check.
     */
    protected RefreshListView listView;

    public LoadingPullToRefreshListView(Context context) {
        super(context);
    }

    public LoadingPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns its argument unchanged; the inner setData routes every list through here.
     */
    protected static ArrayList passThrough(ArrayList list) {
        return list;
    }

    /**
     * A null listView, a null data list or an empty list all lead to gotoBlank; one item or more
     * leads to gotoSuccessful. setData and removeItem call this so the layout state follows data
     * changed by hand rather than by a load.
     */
    private void refreshStateByData() {
        ArrayList list;
        if (listView != null) {
            list = listView.contentView.getData();
        } else {
            list = null;
        }
        if (list != null && list.size() > 0) {
            gotoSuccessful();
            return;
        } else {
            gotoBlank();
            return;
        }
    }

    /**
     * Empty hook, called at the end of the inner onLoadSuccess after the layout state has already
     * been switched.
     */
    public void onLoadSuccess(ApiResponse2<ListResult<T>> response, PageMode pageMode) {
    }

    public void onListViewCreated(MListView<T> view) {
    }

    /**
     * Empty hook, called by the inner onRefreshSuccess after gotoSuccessful.
     */
    public void onRefreshSuccess(ApiResponse2<ListResult<T>> response, PageMode pageMode) {
    }

    @Override
    protected final int getContentLayoutId() {
        // Fixed at 0 and final so subclasses cannot change it; the list view is supplied through
        // createContentView.
        return 0;
    }

    /**
     * Called by the inner createModel, so the loader returned here is the model that getDataSource
     * later reads back.
     */
    public abstract PageLoader<T> createDataSource();

    @Override
    protected View createContentView() {
        listView = new RefreshListView(getContext());
        return listView;
    }

    protected boolean canLoadMore() {
        return true;
    }

    public boolean canRefresh() {
        return true;
    }

    /**
     * With no listView the list is dropped, yet the state is still recomputed, which then goes to
     * blank.
     */
    public final void setData(ArrayList<T> list) {
        if (listView != null)
            listView.contentView.setData(list);
        refreshStateByData();
    }

    protected final LoadingController createFooterBar() {
        // Final, so every inner list gets an MFooterBar built with mContext.
        return new MFooterBar(mContext);
    }

    /**
     * Sets a new empty list rather than null, and unlike setData does not recompute the layout
     * state.
     */
    public final void clearData() {
        listView.contentView.setData(new ArrayList<T>());
    }

    protected final PageLoader<T> getDataSource() {
        return listView.contentView.getModel();
    }

    protected int getViewTypeCount() {
        return 1;
    }

    /**
     * Returns the inner list's result; removing the last item leaves the list empty, so the state
     * switches to blank.
     */
    public final boolean removeItem(T t) {
        boolean flag = listView.contentView.removeItem(t);
        refreshStateByData();
        return flag;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Parent first, then the list; the null checks let this run before the content view
        // exists.
        super.notifyDataSetChanged();
        if (listView != null && listView.contentView != null)
            listView.contentView.notifyDataSetChanged();
    }

    @Override
    public final void onApplyLoadingData() {
        // Issues the same loadFromModel(false) call as refresh.
        listView.contentView.loadFromModel(false);
    }

    /**
     * Returns null unless overridden; the int comes through getItemTemplate unchanged.
     */
    public DataCallback<T> getItemRenderer(int i) {
        return null;
    }

    public void refresh() {
        listView.contentView.loadFromModel(false);
    }

    /**
     * Non-static inner list that is locked to pull-down mode and builds a LoadingRefreshListView
     * as its list.
     */
    public class RefreshListView extends PullToRefreshListView<T> {

        @Override
        public final int getPullMode() {
            return PullToRefreshBase.MODE_PULL_DOWN;
        }

        @Override
        public MListView<T> createListView(Context context, AttributeSet attrs) {
            return new LoadingRefreshListView(context, attrs);
        }

        public RefreshListView(Context context) {
            super(context);
        }

        /**
         * Ties each ModelListView callback to the outer layout state and forwards every
         * configuration query to the outer class.
         */
        public class LoadingRefreshListView extends ModelListView {

            public LoadingRefreshListView(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            @Override
            protected final void setLoadingState(boolean b) {
                super.setLoadingState(b);
                // The full loading state is shown only when loading starts while the list holds no
                // items. With items present, only the superclass sees the change.
                if (b && getDataCount() <= 0)
                    LoadingPullToRefreshListView.this.gotoLoading();
            }

            @Override
            public final void onEmptyPage(ApiResponse2<ListResult<T>> response, PageMode pageMode) {
                super.onEmptyPage(response, pageMode);
                // Only an empty first page with no items goes to blank; an empty later page leaves
                // the state as it is.
                if (pageMode == PageMode.FirstPage && getDataCount() <= 0)
                    LoadingPullToRefreshListView.this.gotoBlank();
            }

            @Override
            public final void onLoadFinished(boolean flag) {
                super.onLoadFinished(flag);
            }

            @Override
            public final void onLoadSuccess(ApiResponse2<ListResult<T>> response, PageMode pageMode) {
                super.onLoadSuccess(response, pageMode);
                // For example, FirstPage with 0 items goes to blank. Any other combination,
                // including every later page, goes to successful.
                if (pageMode == PageMode.FirstPage && getDataCount() <= 0)
                    LoadingPullToRefreshListView.this.gotoBlank();
                else
                    LoadingPullToRefreshListView.this.gotoSuccessful();
                LoadingPullToRefreshListView.this.onLoadSuccess(response, pageMode);
            }

            @Override
            protected final void onRefreshSuccess(ApiResponse2<ListResult<T>> response, PageMode pageMode) {
                super.onRefreshSuccess(response, pageMode);
                // A successful refresh always goes to successful, whatever the item count.
                LoadingPullToRefreshListView.this.gotoSuccessful();
                LoadingPullToRefreshListView.this.onRefreshSuccess(response, pageMode);
            }

            @Override
            public final void onLoadError(ApiResponse2<ListResult<T>> response, PageMode mode) {
                super.onLoadError(response, mode);
                // An error on an empty first page replaces the list with the error state.
                // Otherwise the items stay and a short toast appears, unless the response code is
                // -2. The response is read only in that second branch.
                if (mode == PageMode.FirstPage && getDataCount() <= 0) {
                    LoadingPullToRefreshListView.this.gotoError();
                } else if(response.getCode() != -2) {
                    // Uses the application instance as the context, so the toast does not depend
                    // on this view's context.
                    Toast.makeText(Application.getInstance(),R.string.get_data_err,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected final DataCallback<T> getItemTemplate(int i) {
                return LoadingPullToRefreshListView.this.getItemRenderer(i);
            }

            @Override
            public final LoadingController createFooter() {
                return LoadingPullToRefreshListView.this.createFooterBar();
            }

            @Override
            protected final int getViewTypeCount() {
                return LoadingPullToRefreshListView.this.getViewTypeCount();
            }

            @Override
            protected final PageLoader<T> createModel() {
                return LoadingPullToRefreshListView.this.createDataSource();
            }

            @Override
            protected final boolean canLoadMore() {
                return LoadingPullToRefreshListView.this.canLoadMore();
            }

            @Override
            public final boolean canRefresh() {
                return LoadingPullToRefreshListView.this.canRefresh();
            }

            @Override
            public void initView() {
                // Superclass setup first, then divider, scrollbars and default style, so the later
                // calls are applied on top of it.
                super.initView();
                setDividerHeight(0);
                setHorizontalScrollBarEnabled(false);
                setVerticalScrollBarEnabled(true);
                applyDefaultStyle();
                // The hook runs after applyDefaultStyle, so subclasses receive a fully configured list.
                LoadingPullToRefreshListView.this.onListViewCreated(this);
            }

            @Override
            public void setData(ArrayList<T> list) {
                // Every list passes through passThrough before reaching the superclass.
                super.setData(LoadingPullToRefreshListView.passThrough(list));
            }
        }
    }
}
