/*
 * Abstract grid that shows a list of T items page by page, with an optional loading footer and a
 * busy flag. Every constructor runs initView and then initAdapter. initView may create the footer,
 * registers the internal scroll listener and builds the adapter, and initAdapter attaches that
 * adapter. loadFirstPage and loadNextPage do nothing while loading is true; otherwise
 * setLoadingState sets the flag and updates the footer, and a later onLoadFinished call clears it.
 * The static helpers let code outside the class reach the protected hooks hasFooter,
 * getViewTypeCount and getItemTemplate.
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

import java.util.ArrayList;

import unnamed.DataCallback;
import unnamed.DataListAdapter;
import unnamed.LoadingController;
import unnamed.MGridViewAdapter;
import unnamed.MGridViewScrollListener;

public abstract class MGridView<T> extends com.galrotec.vbook.widget.base.MGridView {
    
    public MGridView(Context context) {
        this(context, null);
    }
    
    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first because it creates the adapter that initAdapter attaches; in the
        // other order setAdapter would receive null.
        initView();
        initAdapter();
    }
    
    public MGridView(Context context, AttributeSet attrs, int defStyle) {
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
     * With loading true, the footer spinner starts and the last adapter position is selected (a
     * count of 12 selects 11); with loading false, the spinner stops. Without a footer nothing
     * happens.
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
     * Marks a load in flight; a first-page load hides the footer and clears noMoreData, while a
     * next-page load shows the footer with its spinner.
     */
    protected void setLoadingState(boolean isFirstPage) {
        loading = true;
        
        if ( isFirstPage ) {
            noMoreData = false;
            hideFooter();
        } else {
            showFooter(true);
        }
        
    }
    
    /**
     * Clears the busy flag. With noMoreData true the footer stays shown without its spinner,
     * otherwise it is hidden; the field is set back to false only by a first-page setLoadingState.
     */
    protected void onLoadFinished(boolean noMoreData) {
        loading = false;
        if ( noMoreData ) {
            this.noMoreData = true;
            showFooter(false);
        } else {
            hideFooter();
        }
        
    }
    
    protected void initView() {
        // A zero colour is transparent, so neither the cache hint nor the pressed-item selector
        // draws anything.
        setCacheColorHint(0);
        setSelector(new ColorDrawable(0));
        
        // When hasFooter is false, footerView stays null and showFooter and hideFooter do nothing.
        if ( hasFooter() ) {
            footerView = new MFooterBar(mContext);
            
            footerView.setVisibility(View.GONE);
        }
        
        // Registered through super because this class's own setOnScrollListener only stores the
        // listener.
        super.setOnScrollListener(innerScrollListener);
        adapter = new MGridViewAdapter(this, mContext);
    }
    
    protected LoadingController footerView;
    
    protected boolean hasFooter() {
        return true;
    }
    
    protected DataListAdapter<T> adapter;
    
    /**
     * Relies on the adapter built in initView; a null adapter would throw here.
     */
    public void setData(ArrayList<T> datas) {
        adapter.setData(datas);
        adapter.notifyDataSetChanged();
    }
    
    public final ArrayList<T> getData() {
        return adapter != null ? adapter.getData() : null;
    }
    
    /**
     * Field initializers run after the superclass constructor and before this class's constructor
     * body, so this listener already exists when initView registers it.
     */
    protected AbsListView.OnScrollListener innerScrollListener = new MGridViewScrollListener(this);
    
    /**
     * loading stays true from setLoadingState until onLoadFinished, and the load methods return
     * early while it is set.
     */
    public boolean loading;
    public boolean noMoreData;
    
    public final boolean isLoading() {
        return loading;
    }
    
    /**
     * Only updates the busy flag and footer state; nothing here fetches data.
     */
    public void loadFirstPage() {
        
        if ( loading ) {
            return;
        }
        setLoadingState(true);
    }
    
    public void loadNextPage() {
        if ( loading ) {
            return;
        }
        setLoadingState(false);
    }
    
    /**
     * Counts only the wrapped data adapter, so header and footer rows are left out: a wrapper over
     * 10 items and 1 footer reports 11, but this returns 10. With no adapter it returns 0.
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
    
    /**
     * By default, no view type has a template.
     */
    protected DataCallback<T> getItemTemplate(int viewType) {
        return null;
    }

    public static boolean footerEnabled(MGridView v) {
        return v.hasFooter();
    }

    public static int viewTypeCount(MGridView v) {
        return v.getViewTypeCount();
    }

    public static DataCallback itemTemplate(MGridView v, int viewType) {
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
    
}
