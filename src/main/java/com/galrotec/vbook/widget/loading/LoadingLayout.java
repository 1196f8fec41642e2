/*
 * Stacks a content view with blank, error and loading views over the same area and shows one at a
 * time for the current load state, kept in mStatus. initView builds the stack during construction;
 * after that, child views added to this layout go into the content view instead.
 * notifyDataSetChanged, called when the layout is attached, starts loading only from the start or
 * error state, and the goto methods switch the visible view and update mStatus.
 */
package com.galrotec.vbook.widget.loading;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.ReloadClickListener;
import unnamed.RetryClickListener;
import unnamed.ShowLoadingRunnable;
import unnamed.ViewInjector;

public class LoadingLayout extends android.widget.RelativeLayout {
	public LoadingLayout(Context context) {
		super(context);
		initView(context);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * True only inside initView; addView and addViewInLayout add to this layout itself only while
	 * it is set.
	 */
	private boolean initializing;
	protected View ContentView;
	protected View BlankView;
	public View LoadingView;
	protected View ErrorView; 
	protected Context mContext;

	protected Handler mHandler = new Handler();

	/**
	 * Runs from every constructor, so subclass overrides such as createContentView and
	 * getErrorView are called before the subclass constructor body runs.
	 */
	private void initView(Context context) {
		this.mContext = context;
		initializing = true;
		// The content comes from a layout id if one is given, else from createContentView, else an
		// empty RelativeLayout.
		int contentViewResId = getContentLayoutId();
		if (contentViewResId != 0) {
			ContentView = LayoutInflater.from(mContext).inflate(
					contentViewResId, null, false);
		}
		if (ContentView == null) {
			ContentView = createContentView();
		}
		
		if (ContentView == null) {
			ContentView = new RelativeLayout(mContext);
		}
		// The fixed id lets the blank and error views align their four edges to the content
		// bounds.
		ContentView.setId(android.R.id.content);
		addView(ContentView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		int blankResId = getBlankResId();
		if (blankResId != 0)
			BlankView = LayoutInflater.from(mContext).inflate(blankResId,
					null, false);
		if (BlankView == null) {
			BlankView = new BlankView(mContext);
		}
		if (BlankView != null) {
			RelativeLayout.LayoutParams bParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			bParam.addRule(RelativeLayout.ALIGN_LEFT, android.R.id.content);
			bParam.addRule(RelativeLayout.ALIGN_RIGHT, android.R.id.content);
			bParam.addRule(RelativeLayout.ALIGN_TOP, android.R.id.content);
			bParam.addRule(RelativeLayout.ALIGN_BOTTOM, android.R.id.content);

			addView(BlankView, bParam);
			BlankView.setVisibility(View.GONE);
		}

		if (ErrorView == null) {
			ErrorView = getErrorView();
		}
		if (ErrorView != null) {
			RelativeLayout.LayoutParams pParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			pParam.addRule(RelativeLayout.ALIGN_LEFT, android.R.id.content);
			pParam.addRule(RelativeLayout.ALIGN_RIGHT, android.R.id.content);
			pParam.addRule(RelativeLayout.ALIGN_TOP, android.R.id.content);
			pParam.addRule(RelativeLayout.ALIGN_BOTTOM, android.R.id.content);
			addView(ErrorView, pParam);
			ErrorView.setVisibility(View.GONE);
		}

		if (LoadingView == null) {
			LoadingView = new LoadingView(mContext);
		}
		if (LoadingView == null)
			throw new IllegalStateException(
					"you should override getLoadingResId or getLoadingView method");
		// Added last, the loading view sits above the others and fills the whole layout.
		addView(LoadingView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		LoadingView.setVisibility(View.GONE);

		// Cleared before injection and the hooks, so any view added from here on goes into
		// ContentView.
		initializing = false;
		ViewInjector.inject(this);
		onBindListener();
		onApplyData();

		// The start state lets the first notifyDataSetChanged, from onAttachedToWindow, begin
		// loading.
		mStatus = I_START;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (initializing) {
			super.addView(child, index, params);
		} else if (ContentView instanceof ViewGroup)
			((ViewGroup) ContentView).addView(child, index, params);
	}

	@Override
	protected boolean addViewInLayout(View child, int index,
			ViewGroup.LayoutParams params, boolean preventRequestLayout) {
		if (initializing) {
			return super.addViewInLayout(child, index, params,
					preventRequestLayout);
		}
		// Outside initialisation the child is not added and false is returned.
		return false;
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attaching to a window is what first starts loading when auto loading is on.
		notifyDataSetChanged();
	}

	protected void onBindListener() {
		if (BlankView != null)
			BlankView.setOnClickListener(new RetryClickListener(this));
		if (ErrorView != null)
			ErrorView.setOnClickListener(new ReloadClickListener(this));
		 
	}
	protected void onApplyData() {
		
	}
	protected int getContentLayoutId() {
		return 0;
	}

	protected View createContentView() {// 创建内容试图
		return null;
	}

	/**
	 * Does nothing if already loading. Blank and error are hidden and the content follows
	 * hideContentOnAction; the loading view is not shown here but left to the ShowLoadingRunnable
	 * posted after 1000 ms.
	 */
	public final void showLoading() {
		if (mStatus == I_LODING)
			return;
		// Removes every pending post on this handler, so an earlier delayed runnable cannot fire
		// as well.
		mHandler.removeCallbacksAndMessages(null);
		if (ContentView != null)
			ContentView.setVisibility(hideContentOnAction() ? View.GONE
					: View.VISIBLE);
		if (BlankView != null)
			BlankView.setVisibility(View.GONE);
		if (ErrorView != null)
			ErrorView.setVisibility(View.GONE); 
		
		mHandler.postDelayed(new ShowLoadingRunnable(this), 1000);
		mStatus = I_LODING;
	}

	protected boolean hideContentOnAction() {
		return true;
	}

	protected boolean getAutoLoading() {
		return true;
	}

	protected int getBlankResId() {
		return 0;
	}

	protected View getErrorView() {
		return new ErrorView(mContext);
	}
 
	public final void gotoBlank() {
		if (LoadingView != null)
			LoadingView.setVisibility(View.GONE);
		if (ContentView != null)
			ContentView.setVisibility(View.INVISIBLE);
		if (ErrorView != null)
			ErrorView.setVisibility(View.GONE);
		if (BlankView != null)
			BlankView.setVisibility(View.VISIBLE);

		mStatus = I_BLANK;
	}

	public final void gotoError() {
		// A repeated error report changes nothing.
		if (mStatus == I_ERROR)
			return;
		if (LoadingView != null)
			LoadingView.setVisibility(View.GONE);
		if (ContentView != null)
			ContentView.setVisibility(View.INVISIBLE);
		if (BlankView != null)
			BlankView.setVisibility(View.GONE);
		if (ErrorView != null)
			ErrorView.setVisibility(View.VISIBLE);

		mStatus = I_ERROR;
	}

	public final void gotoLoading() {
		showLoading();
	}

	public final void gotoSuccessful() {
		if (LoadingView != null)
			LoadingView.setVisibility(View.GONE);
		if (BlankView != null)
			BlankView.setVisibility(View.GONE);
		if (ErrorView != null)
			ErrorView.setVisibility(View.GONE);
		if (ContentView != null)
			ContentView.setVisibility(View.VISIBLE);

		// Success is stored as I_BLANK, so notifyDataSetChanged will not reload after a successful
		// load.
		mStatus = I_BLANK;
	}

	/**
	 * Starts at 0 and becomes I_START at the end of initView.
	 */
	public int mStatus = 0;

	public static final int I_START = 0x01;
	public static final int I_LODING = 0x02;
	public static final int I_ERROR = 0x05;
	public static final int I_BLANK = 0x04;

	/**
	 * With auto loading on, only I_START and I_ERROR lead to a load; I_LODING and I_BLANK are
	 * ignored.
	 */
	public void notifyDataSetChanged() {
		if (!getAutoLoading())
			return;
		if (mStatus == I_START || mStatus == I_ERROR) {
			onApplyLoadingData();
		}
	}

	/**
	 * Default loading only shows the loading state; subclasses override this to fetch data.
	 */
	public void onApplyLoadingData() {		
		showLoading();
	}
}
