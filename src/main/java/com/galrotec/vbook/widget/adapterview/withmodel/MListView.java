package com.galrotec.vbook.widget.adapterview.withmodel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.ApiCallback;
import unnamed.ApiResponse2;
import unnamed.MListViewDataListener;
import unnamed.ListResult;
import unnamed.PageLoader;
import unnamed.PageMode;

/**
 * List counterpart of the paged grid; loading a next page also checks canLoadMore.
 */
public abstract class MListView<T> extends com.galrotec.vbook.widget.adapterview.MListView<T> {
    
    public MListView(Context context) {
        this(context, null);
    }
    
    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public static void finishLoad(MListView mv) {
        mv.onLoadFinished(true);
    }
    
    protected PageLoader<T> model;
    protected ApiCallback<ListResult<T>> modelCallback = new MListViewDataListener(this);
    
    public ListResult<T> pageResult;
    
    /**
     * Returns when a load is running, or a load with cache (loadFirstPage) is asked while loading
     * more is turned off; throws if createModel gives null.
     */
    public void loadFromModel(boolean withCache) {
        if ( loading || (withCache && !canLoadMore()) ) {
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
        loadFromModel(true);
    }
    
    @Override
    public final void loadNextPage() {
        
        // The same check is repeated here because super.loadNextPage and the model update both run
        // after it.
        if ( loading || !canLoadMore() ) {
            return;
        }
        super.loadNextPage();
        if ( model == null ) {
            model = createModel();
        }
        if ( model == null ) {
            throw new RuntimeException("mModel is null");
        }
        model.loadNextPage(modelCallback);
    }
    
    protected abstract PageLoader<T> createModel();
    
    public void onEmptyPage(ApiResponse2<ListResult<T>> subject, PageMode arg) {
        
        if ( arg != PageMode.CachePage ) {
            onLoadFinished(true);
            onLoadingDone(true);
        }
        if ( arg == PageMode.FirstPage ) {
            setData(new ArrayList<T>());
        }
        
    }
    
    public void onLoadSuccess(ApiResponse2<ListResult<T>> subject, PageMode arg) {
        
        // pageResult is read here and must already be set by the callback.
        ArrayList<T> datas = pageResult.getArray();
        
        if ( arg != PageMode.CachePage ) {
            onLoadFinished(false);
            onLoadingDone(true);
        }
        
        // Cached and first pages replace the list; later pages are appended to it.
        if ( arg == PageMode.CachePage ) {
            setData(datas);
        } else if ( arg == PageMode.FirstPage ) {
            setData(datas);
            
            // Moves the list back to the top after a first page replaces the data.
            resetStackFromBottom();
        } else {
            ArrayList<T> dataList = getData();
            
            if ( dataList == null ) {
                dataList = new ArrayList<T>();
            }
            dataList.addAll(datas);
            setData(dataList);
        }
        onRefreshSuccess(subject, arg);
    }
    
    public void onLoadError(ApiResponse2<ListResult<T>> e, PageMode arg) {
        if ( arg != PageMode.CachePage ) {
            onLoadFinished(false);
            onLoadingDone(false);
        }
        
    }
    
    public final PageLoader<T> getModel() {
        return model;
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
        onLoadingChanged(false);
    }

    /**
     * Told after each page has been applied to the list.
     */
    protected void onRefreshSuccess(ApiResponse2<ListResult<T>> subject, PageMode arg) {
    }

    /**
     * Whether a pull may start a refresh.
     */
    public boolean canRefresh() {
        return true;
    }
}
