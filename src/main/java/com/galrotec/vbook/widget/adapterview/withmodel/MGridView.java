/*
 * Grid that fills itself from a PageLoader, which createModel builds lazily on the first load. A
 * first-page load calls model.refresh with the cache flag and marks the grid busy. A next-page
 * load shows the footer spinner, then calls model.loadNextPage. Both pass modelCallback, a data
 * listener built around this grid. Results come back through onEmptyPage, onLoadSuccess and
 * onLoadError, which take a PageMode. A cache page changes the list but leaves the busy state
 * alone, while first and next pages end it. onLoadSuccess reads the public pageResult field, so
 * that field must hold the page before it is called.
 */
package com.galrotec.vbook.widget.adapterview.withmodel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.ApiCallback;
import unnamed.ApiResponse2;
import unnamed.MGridViewDataListener;
import unnamed.ListResult;
import unnamed.PageLoader;
import unnamed.PageMode;

public abstract class MGridView<T> extends com.galrotec.vbook.widget.adapterview.MGridView<T> {
    
    public MGridView(Context context) {
        this(context, null);
    }
    
    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    
    /**
     * Ends the busy state as if the last page had arrived, leaving the footer shown without its
     * spinner.
     */
    public static void finishLoad(MGridView mv) {
        mv.onLoadFinished(true);
    }
    
    /**
     * Stays null until the first load asks createModel for a loader.
     */
    protected PageLoader<T> model;
    protected ApiCallback<ListResult<T>> modelCallback = new MGridViewDataListener(this);
    
    public ListResult<T> pageResult;
    
    /**
     * Returns while a load is running. Otherwise it asks the model to refresh, passing withCache
     * through, then marks a first-page load and reports loading started.
     */
    public void loadFromModel(boolean withCache) {
        if ( loading ) {
            return;
        }
        if ( model == null ) {
            model = createModel();
        }
        if ( model == null ) {
            throw new RuntimeException("mModel is null");
        }
        
        model.refresh(withCache, modelCallback);
        setLoadingState(true);
        onLoadingChanged(true);
    }
    
    @Override
    public final void loadFirstPage() {
        // A first-page load always allows cached data.
        loadFromModel(true);
    }
    
    @Override
    public final void loadNextPage() {
        
        // super.loadNextPage would return quietly while loading, so without this check the model
        // would still be asked for another page.
        if ( loading ) {
            return;
        }
        // super.loadNextPage shows the footer spinner first, then the model loads the next page.
        super.loadNextPage();
        if ( model == null ) {
            model = createModel();
        }
        if ( model == null ) {
            throw new RuntimeException("mModel is null");
        }
        model.loadNextPage(modelCallback);
    }
    
    /**
     * Must not return null; both load paths throw if it does.
     */
    protected abstract PageLoader<T> createModel();
    
    /**
     * An empty page other than a cache read marks the load as finished, with no more data; an
     * empty first page also empties the list.
     */
    public void onEmptyPage(ApiResponse2<ListResult<T>> subject, PageMode arg) {
        
        // An empty cache page leaves both the busy state and the list untouched.
        if ( arg != PageMode.CachePage ) {
            onLoadFinished(true);
            onLoadingDone(true);
        }
        if ( arg == PageMode.FirstPage ) {
            setData(new ArrayList<T>());
        }
        
    }
    
    /**
     * A cache page replaces the list but does not end the busy state; a first page replaces the
     * list and resets the position; any other page is appended.
     */
    public void onLoadSuccess(ApiResponse2<ListResult<T>> subject, PageMode arg) {
        
        ArrayList<T> datas = pageResult.getArray();
        
        if ( arg != PageMode.CachePage ) {
            onLoadFinished(false);
            onLoadingDone(true);
        }
        
        if ( arg == PageMode.CachePage ) {
            setData(datas);
        } else if ( arg == PageMode.FirstPage ) {
            setData(datas);
            
            // 切换 stackFromBottom 以重置列表位置
            if ( !isStackFromBottom() ) {
                // setStackFromBottom only acts when the value changes, so it is first set to true
                // when it is false, making the following false a real change.
                setStackFromBottom(true);
            }
            setStackFromBottom(false);
        } else {
            // Appends to the list getData returns: 20 items plus a page of 10 gives 30. If there
            // is no list yet, a new one starts.
            ArrayList<T> dataList = getData();
            
            if ( dataList == null ) {
                dataList = new ArrayList<T>();
            }
            dataList.addAll(datas);
            setData(dataList);
        }
        
        
    }
    
    /**
     * A failed non-cache load ends the busy state without the no-more-data footer and keeps the
     * current list.
     */
    public void onLoadError(ApiResponse2<ListResult<T>> e, PageMode arg) {
        if ( arg != PageMode.CachePage ) {
            onLoadFinished(false);
            onLoadingDone(false);
        }
        
    }

    /**
     * Told when a load starts (true) or ends (false).
     */
    protected void onLoadingChanged(boolean loading) {
    }

    /**
     * Told when a non-cache page has arrived or failed.
     */
    protected void onLoadingDone(boolean succeed) {
        // Overrides that skip super will no longer report onLoadingChanged(false) when a load
        // ends.
        onLoadingChanged(false);
    }
}
