/*
 * Wraps an activity's layout in a RelativeLayout that stacks the content under blank, error and
 * loading overlays, and switches which layer is visible through a status held in mStatus. Every
 * setContentView overload passes the view through getContentView, which builds the stack, hides
 * the overlays and sets INITIALIZED. The goto methods then show one layer and record LOADING,
 * ERROR or SUCCESSFUL. On resume, when auto loading is on, onApplyLoadingData runs for a fresh
 * screen or, if retry is allowed, after an error.
 */
package com.galrotec.vbook.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galrotec.vbook.widget.loading.BlankView;
import com.galrotec.vbook.widget.loading.ErrorView;
import com.galrotec.vbook.widget.loading.LoadingView;

import unnamed.LoadingRetryClickListener;
import unnamed.LoadingRetryListener;
import unnamed.LoadingViewShower;

public abstract class LoadingActivity extends BaseActivity {
    public static final int NOTSET = 0;
    public static final int INITIALIZED = 1;
    public static final int LOADING = 2 ;
    public static final int SUCCESSFUL = 4 ;
    public static final int ERROR = 5 ;

    protected View ContentView;
    protected View BlankView;
    protected View ErrorView;
    public View LoadingView;

    /**
     * Used only to delay the loading overlay; gotoLoading clears all of its callbacks and messages
     * before posting again.
     */
    protected Handler mHandler = new Handler();
    public int mStatus = NOTSET;

    /**
     * Children are added in the order content, blank, error, loading, so a later overlay draws
     * above an earlier one. For each overlay a non-zero resource id is inflated, and the view
     * factory is used only when the id is 0. Blank and error may end up null and are skipped, but
     * a missing loading view throws IllegalStateException. The content keeps its visibility, and
     * every overlay starts GONE.
     */
    private View getContentView(View view) {
        RelativeLayout fl = new RelativeLayout(getBaseContext());
        ContentView = view;
        RelativeLayout.LayoutParams flps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        fl.addView(view, flps);

        View blank = null;
        int blankid = getBlankResId();
        if(blankid != 0) blank = LayoutInflater.from(this).inflate(blankid, null, false);
        if(blank == null) blank = getBlankView();
        if(blank != null){
            BlankView = blank;
            flps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            fl.addView(blank, flps);
            blank.setVisibility(View.GONE);
        }

        View error = null;
        int errorid = getErrorResId();
        if(errorid != 0) error = LayoutInflater.from(this).inflate(errorid, null, false);
        if(error == null) error = getErrorView();
        if(error != null){
            ErrorView = error;
            flps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            fl.addView(error, flps);
            error.setVisibility(View.GONE);
        }

        View loading = null;
        int loadingid = getLoadingResId();
        if(loadingid != 0) loading = LayoutInflater.from(this).inflate(loadingid, null, false);
        if(loading == null) loading = getLoadingView();
        if(loading != null){
            LoadingView = loading;
            flps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            fl.addView(loading, flps);
            loading.setVisibility(View.GONE);
        }else{
            throw new IllegalStateException("you should override getLoadingResId or getLoadingView method");
        }

        // Marks the layout as ready, so the first onResume with auto loading starts a load.
        mStatus = INITIALIZED;
        return fl;
    }

    /**
     * Defaults for subclasses to override: no auto loading, the built-in BlankView, ErrorView and
     * LoadingView widgets instead of layouts, retry after an error on resume, and content kept
     * visible while loading.
     */
    protected boolean getAutoLoading(){ return false; }
    protected int getBlankResId() { return 0; }
    protected View getBlankView(){ return new BlankView(this); }
    protected int getErrorResId() { return 0; }
    protected View getErrorView(){ return new ErrorView(this); }
    protected int getLoadingResId(){ return 0; }
    public View getLoadingView(){ return new LoadingView(this); }
    public int getStatus(){ return mStatus; }
    protected boolean getRetryOnError() { return true; }
    protected boolean hideContentOnAction() { return false; }

    /**
     * Stores SUCCESSFUL, like gotoSuccessful, so onResume does not start another load for an empty
     * result.
     */
    public void gotoBlank(){
        if(LoadingView != null) LoadingView.setVisibility(View.GONE);
        if(ContentView != null) ContentView.setVisibility(View.GONE);
        if(ErrorView != null) ErrorView.setVisibility(View.GONE);
        if(BlankView != null) BlankView.setVisibility(View.VISIBLE);
        mStatus = SUCCESSFUL;
    }

    public void gotoError(){
        if(mStatus == ERROR) return; //already error status
        if(LoadingView != null) LoadingView.setVisibility(View.GONE);
        if(ContentView != null) ContentView.setVisibility(View.GONE);
        if(BlankView != null) BlankView.setVisibility(View.GONE);
        if(ErrorView != null) ErrorView.setVisibility(View.VISIBLE);
        mStatus = ERROR;
    }

    public void gotoLoading(){ gotoLoading(true); }
    /**
     * With delayed true, which the no-argument form uses, a LoadingViewShower is posted to run
     * after 1000 ms instead of LoadingView being shown at once. Any callback left from an earlier
     * call is removed first. A call made while already LOADING does nothing.
     */
    public void gotoLoading(boolean delayed){
        if(mStatus == LOADING) return; //already loading
        mHandler.removeCallbacksAndMessages(null);
        if(ContentView != null) ContentView.setVisibility(hideContentOnAction() ? View.GONE : View.VISIBLE);
        if(BlankView != null) BlankView.setVisibility(View.GONE);
        if(ErrorView != null) ErrorView.setVisibility(View.GONE);
        if(delayed)
            mHandler.postDelayed(new LoadingViewShower(this), 1000);
        else if(LoadingView != null) LoadingView.setVisibility(View.VISIBLE);
        mStatus = LOADING;
    }

    public void gotoSuccessful(){
        if(LoadingView != null) LoadingView.setVisibility(View.GONE);
        if(BlankView != null) BlankView.setVisibility(View.GONE);
        if(ErrorView != null) ErrorView.setVisibility(View.GONE);
        if(ContentView != null) ContentView.setVisibility(View.VISIBLE);
        mStatus = SUCCESSFUL;
    }

    /**
     * Hook for subclasses; the default only switches to LOADING, so an override that skips super
     * leaves the status unchanged.
     */
    public void onApplyLoadingData(){
        gotoLoading();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Listeners are attached only when the overlays exist, which needs setContentView to have
        // run before this method.
        if(BlankView != null) BlankView.setOnClickListener(new LoadingRetryListener(this));
        if(ErrorView != null) ErrorView.setOnClickListener(new LoadingRetryClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a freshly built layout, or an error with getRetryOnError true, triggers a load, so
        // returning to a loaded screen does not fetch again.
        if(getAutoLoading()){
            if(mStatus == INITIALIZED ||
                    (mStatus == ERROR && getRetryOnError())){
                onApplyLoadingData();
            }
        }
    }

    /**
     * ContentView becomes the caller's inflated view, while the window gets the wrapper.
     */
    @Override
    public void setContentView(int layoutResID) {
        View childview = LayoutInflater.from(this).inflate(layoutResID, null, false);
        childview = getContentView(childview);
        super.setContentView(childview);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(getContentView(view));
    }


    /**
     * The given params apply to the wrapper; the inner content is always MATCH_PARENT.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
       super.setContentView(getContentView(view), params);
    }

}
