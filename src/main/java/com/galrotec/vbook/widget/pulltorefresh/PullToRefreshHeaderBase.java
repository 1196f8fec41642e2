package com.galrotec.vbook.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base class for layout which is shown when Pulling-To-Refresh
 */
public abstract class PullToRefreshHeaderBase extends FrameLayout
{
	/**
	 * Constructor
	 */
	public PullToRefreshHeaderBase(Context context)
	{
		// All three constructors only forward to FrameLayout. A subclass must build its own child
		// views before any state method runs, as PullToRefreshHeader does in initialize.
		super(context);
	}

	/**
	 * Constructor
	 */
	public PullToRefreshHeaderBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Constructor
	 */
	public PullToRefreshHeaderBase(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Called when scrolling between states.
	 */
	protected abstract void setPullState();

	/**
	 * Called when Released to Refresh.
	 */
	protected abstract void setReleaseState();

	/**
	 * Called when Refreshing.
	 */
	protected abstract void setRefreshingState();

	/**
	 * Called when we have completed a refresh
	 */
	protected abstract void reset();
}
