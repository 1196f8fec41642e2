/*
 * Abstract list built on SwipeMenuListView that shows T items page by page, with a footer row at
 * the end and a busy flag. Every constructor runs initView and then initAdapter. initView applies
 * the look, adds the footer from createFooter when hasFooter is true, registers the internal
 * scroll listener and builds the adapter; initAdapter then attaches the adapter. loadFirstPage and
 * loadNextPage return at once while loading or when canLoadMore is false; otherwise
 * setLoadingState sets the flag and shows or hides the footer. onLoadFinished later clears the
 * flag and sets the footer and its divider. addHeaderView and removeItem keep the adapter in step
 * with later header and data changes.
 */
package com.galrotec.vbook.widget.adapterview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.galrotec.vbook.widget.loading.MFooterBar;
import com.galrotec.vbook.widget.swipemenu.SwipeMenuListView;

import java.util.ArrayList;

import unnamed.DataCallback;
import unnamed.DataListAdapter;
import unnamed.LoadingController;
import unnamed.MListViewAdapter;
import unnamed.MListViewScrollListener;

public abstract class MListView<T> extends SwipeMenuListView<T> {
    
    public MListView(Context context) {
        this(context, null);
    }
    
    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first because it creates the adapter that initAdapter attaches; in the
        // other order setAdapter would receive null.
        initView();
        initAdapter();
    }
    
    public MListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        initAdapter();
    }
    
    /**
     * Only stores the listener passed to setOnScrollListener; the view itself keeps
     * innerScrollListener registered.
     */
    public AbsListView.OnScrollListener scrollListener;
    
    /**
     * With a footer added, getAdapter returns the header/footer wrapper, so its count includes the
     * footer. With 20 items that is 21, so position 20, the footer row itself, is selected and
     * scrolled into view.
     */
    private void showFooter(boolean loading) {
        if ( footerView != null ) {
            footerView.setVisibility(View.VISIBLE);
            if ( loading ) {
                footerView.showLoading();
                if ( getAdapter() != null ) {
                    setSelection(getAdapter().getCount() - 1);
                }
            } else {
                footerView.hideLoading();
            }
        }
    }
    
    private void initAdapter() {
        
        setAdapter(adapter);
    }
    
    private void hideFooter() {
        if ( footerView != null ) {
            footerView.setVisibility(View.GONE);
        }
    }
    
    /**
     * noMoreData is reset only by a first-page load.
     */
    protected void setLoadingState(boolean isFirstPage) {
        loading = true;
        
        if ( isFirstPage ) {
            noMoreData = false;
            hideFooter();
        } else {
            // A next-page load shows the footer, so its divider is enabled along with it.
            setFooterDividersEnabled(true);
            showFooter(true);
        }
        
    }
    
    /**
     * The footer divider follows the footer: it is on while the no-more-data footer shows and off
     * while the footer is hidden.
     */
    protected void onLoadFinished(boolean noMoreData) {
        loading = false;
        if ( noMoreData ) {
            this.noMoreData = true;
            showFooter(false);
            setFooterDividersEnabled(true);
        } else {
            hideFooter();
            setFooterDividersEnabled(false);
        }
        
    }
    
    /**
     * If an adapter is already attached, it is detached, the header is added, and the same adapter
     * is set again so the list rebuilds its wrapper with the new header. Without an adapter the
     * header is simply added.
     */
    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        if ( getAdapter() != null ) {
            setAdapter(null);
            super.addHeaderView(v, data, isSelectable);
            setAdapter(adapter);
        } else {
            super.addHeaderView(v, data, isSelectable);
        }
        
    }
    
    protected boolean hasFooter() {
        return true;
    }
    
    /**
     * Returning false makes both load methods return without touching any state.
     */
    protected boolean canLoadMore() {
        return true;
    }
    
    protected void initView() {
        setCacheColorHint(0);
        setSelector(new ColorDrawable(0));
        // No row dividers, no horizontal scrollbar, a vertical one, and overscroll off through the
        // base list's disableOverScroll.
        setDividerHeight(0);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(true);
        disableOverScroll();
        
        if ( hasFooter() ) {
            // The footer is added hidden and with its divider off. The cast means createFooter
            // must return a View, or this throws ClassCastException.
            footerView = createFooter();
            
            footerView.setVisibility(View.GONE);
            setFooterDividersEnabled(false);
            addFooterView((View) footerView);
        }
        
        // Registered through super because this class's own setOnScrollListener only stores the
        // listener.
        super.setOnScrollListener(innerScrollListener);
        adapter = new MListViewAdapter(this, mContext);
    }
    
    protected LoadingController footerView;
    
    /**
     * Overrides may return another LoadingController, but it must also be a View for initView's
     * cast.
     */
    public LoadingController createFooter() {
        
        return new MFooterBar(mContext);
        
    }
    
    protected DataListAdapter<T> adapter;
    
    public void setData(ArrayList<T> datas) {
        adapter.setData(datas);
        adapter.notifyDataSetChanged();
    }
    
    public final ArrayList<T> getData() {
        return adapter != null ? adapter.getData() : null;
    }
    
    protected AbsListView.OnScrollListener innerScrollListener = new MListViewScrollListener(this);
    
    public boolean loading;
    public boolean noMoreData;
    
    public final boolean isLoading() {
        return loading;
    }
    
    /**
     * Unlike the grid, this also refuses to start when canLoadMore is false.
     */
    public void loadFirstPage() {
        
        if ( loading || !canLoadMore() ) {
            return;
        }
        setLoadingState(true);
    }
    
    public void loadNextPage() {
        if ( loading || !canLoadMore() ) {
            return;
        }
        setLoadingState(false);
    }
    
    /**
     * Once initView adds a footer, getAdapter returns the wrapper. Unwrapping gives 15 for 15
     * items rather than 16. With no adapter it returns 0.
     */
    public final int getDataCount() {
        ListAdapter adapter = getAdapter();
        if ( adapter != null ) {
            if ( adapter instanceof HeaderViewListAdapter ) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            return adapter.getCount();
        }
        return 0;
    }
    
    protected int getViewTypeCount() {
        return 1;
    }
    
    public final void notifyDataSetChanged() {
        if ( adapter != null ) {
            adapter.notifyDataSetChanged();
        }
    }
    
    protected DataCallback<T> getItemTemplate(int viewType) {
        return null;
    }

    public static boolean footerEnabled(MListView v) {
        return v.hasFooter();
    }

    public static boolean loadMoreEnabled(MListView v) {
        return v.canLoadMore();
    }

    public static int viewTypeCount(MListView v) {
        return v.getViewTypeCount();
    }

    public static DataCallback itemTemplate(MListView v, int viewType) {
        return v.getItemTemplate(viewType);
    }
    
    /**
     * Stores the listener instead of registering it, so innerScrollListener stays the one attached
     * to the view.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }
    
    /**
     * Removes the first equal element from the list the adapter returns, then passes that list
     * back through setData so the view refreshes. For [a, b, a], removing a leaves [b, a] and
     * returns true. With no data it returns false.
     */
    public final boolean removeItem(T item) {
        ArrayList<T> datas = getData();
        
        if ( datas != null ) {
            boolean result = datas.remove(item);
            setData(datas);
            return result;
        }
        
        return false;
    }
    
}
