/*
 * Wraps whatever layout a subclass passes to setContentView in a full-size RelativeLayout that
 * stacks the content, an optional blank view, an optional error view and a required loading view,
 * then switches between these layers using mStatus. Each setContentView overload goes through
 * getContentView before reaching the base activity. onResume shows the loading layer again when
 * the status asks for it. A subclass has to assign LoadingView before calling setContentView.
 */
package com.galrotec.vbook.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.LoadingHandler;

public abstract class LoadingFragmentActivity extends BaseFragmentActivity {

	protected View ContentView;
	protected View ErrorView;
	protected View BlankView;
	protected View LoadingView;

	/**
	 * Set to 1 once the layers are built and to 2 while the loading view shows; onResume also
	 * treats 5 as a cue to show loading.
	 */
	protected int mStatus = 0;

	protected Handler mHandler = new LoadingHandler(this);

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(getContentView(LayoutInflater.from(this).inflate(layoutResID, null, false)));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(getContentView(view));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(getContentView(view), params);
	}

	protected void onResume() {
		super.onResume();
		if (mStatus == 1 || mStatus == 5)
			gotoLoading();
	}

	/**
	 * Children are added in the order content, blank, error, loading, so later views draw over
	 * earlier ones; -1 is MATCH_PARENT, so each layer fills the wrapper in both directions.
	 */
	private View getContentView(View view) {
		RelativeLayout layout = new RelativeLayout(getBaseContext());

		// add the content view.
		ContentView = view;
		layout.addView(ContentView, -1, -1);

		// add the blank view
		if (BlankView == null) {
			BlankView = null;
		}
		if (BlankView != null) {
			layout.addView(BlankView, -1, -1);
			BlankView.setVisibility(View.GONE);
		}

		// add the error view
		if (ErrorView == null) {
			ErrorView = null;
		}
		if (ErrorView != null) {
			layout.addView(ErrorView, -1, -1);
			ErrorView.setVisibility(View.GONE);
		}

		// add the loading view
		if (LoadingView == null) {
			LoadingView = null;
		}
		if (LoadingView != null) {
			layout.addView(LoadingView, -1, -1);
			LoadingView.setVisibility(View.GONE);
		} else {
			// Fails immediately when no loading view was supplied, so a layout without a loading
			// layer is never installed.
			throw new IllegalStateException("you should override getLoadingResId or getLoadingView method");
		}
		// update status
		mStatus = 1;
		return layout;
	}

	/**
	 * Hides every other layer and shows the loading view; the status check makes repeated calls do
	 * nothing while mStatus stays at 2.
	 */
	public final void gotoLoading() {
		if (mStatus != 2) {
			if (ContentView != null)
				ContentView.setVisibility(View.GONE);
			if (BlankView != null)
				BlankView.setVisibility(View.GONE);
			if (ErrorView != null)
				ErrorView.setVisibility(View.GONE);
			if (LoadingView != null)
				LoadingView.setVisibility(View.VISIBLE);
			mStatus = 2;
		}
	}

}
