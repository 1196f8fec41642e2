/*
 * Abstract pull-to-refresh grid whose model-backed MGridView<T> content comes from subclasses
 * through createGridView. Loading events from the inner ModelGridView drive the refresh state.
 * When loading starts, message 1 is queued on mHandler with a one-second delay. When loading stops
 * or finishes, that message is cancelled and, if the widget is refreshing, its state is reset.
 * createContentView also installs a PullRefreshListener bound to this widget, and createHeader
 * takes its direction from getPullMode.
 */
package com.galrotec.vbook.widget.pulltorefresh.adapterview.withmodel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.galrotec.vbook.widget.adapterview.withmodel.MGridView;
import com.galrotec.vbook.widget.pulltorefresh.PullToRefreshAdapterViewBase;
import com.galrotec.vbook.widget.pulltorefresh.PullToRefreshHeader;

import unnamed.ActionCallback;
import unnamed.ModelGridRefreshHandler;
import unnamed.PullRefreshListener;

public abstract class PullToRefreshGridView<T> extends PullToRefreshAdapterViewBase<MGridView<T>>
{
	// ===========================================================
	// Constants
	// ===========================================================

	protected static int mode = 1;

	// ===========================================================
	// Fields
	// ===========================================================

	protected Handler mHandler;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PullToRefreshGridView(Context context)
	{
		super(context);
		// Both constructors build the same per-instance handler and clear the same flag, so the
		// widget is set up the same way whether or not attributes are supplied.
		mHandler = new ModelGridRefreshHandler(this);
		blockTouchWhileRefreshing = false;
	}
	
	public PullToRefreshGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mHandler = new ModelGridRefreshHandler(this);
		blockTouchWhileRefreshing = false;
	}

	// ===========================================================
	// Methods/Constructors from super
	// ===========================================================

	protected abstract MGridView<T> createGridView(Context context, AttributeSet attrs);

	@Override
	protected final MGridView<T> createContentView(Context context, AttributeSet attrs)
	{
		// The listener is assigned before the subclass builds the grid, so it is already in place
		// when this method returns.
		refreshListener = new PullRefreshListener(this);
		MGridView<T> gridView;

		gridView = createGridView(context, attrs);
		// Whichever grid the subclass returns gets the platform list ID.
		gridView.setId(android.R.id.list);
		return gridView;
	}
	
	/**
	 * Public and not final, so a subclass can change the direction, and createHeader follows it.
	 */
	@Override
    public int getPullMode()
    {
	    return mode;
    }
	
	public final void onRefreshMessage()
	{
		setRefreshing();
	}

	@Override
    protected final PullToRefreshHeader createHeader()
    {
	    // Example: returning 1 gives the header's default branch, with the pull-down label and
	    // down arrow; returning 2 gives the pull-up label and up arrow.
	    return new PullToRefreshHeader(getContext(), getPullMode());
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#getContextMenuInfo()
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo()
	{
		// createGridView must return a ModelGridView, or this cast throws ClassCastException.
		return ((ModelGridView) contentView).getContextMenuInfo();
	}

	// ===========================================================
	// Inner classes
	// ===========================================================

	public abstract class ModelGridView extends MGridView<T> implements ActionCallback
	{
		public ModelGridView(Context context, AttributeSet attrs)
		{
			super(context, attrs);
		}

		// ===========================================================
		// Methods for/from super
		// ===========================================================

		@Override
		protected void onLoadingChanged(boolean loading)
		{
			super.onLoadingChanged(loading);
			if (loading)
			{
				// Example: loading starts at 0 ms and the message is due at 1000 ms. If loading
				// ends at 400 ms, the else branch removes it before delivery. If loading is still
				// running at 1000 ms, the handler receives it.
				PullToRefreshGridView.this.mHandler.sendEmptyMessageDelayed(1, 1000);
			}
			else
			{
				// Cancels the pending delayed message; removeMessages does nothing when none is
				// queued.
				PullToRefreshGridView.this.mHandler.removeMessages(1);
				// Only a widget that is refreshing is reset, so a load that ends while the widget
				// is not refreshing leaves its state untouched.
				if (PullToRefreshGridView.this.isRefreshing())
				{
					PullToRefreshGridView.this.resetState();
				}
			}
		}

		@Override
		protected final void onLoadingDone(boolean succeed)
		{
			super.onLoadingDone(succeed);
			// Same teardown as the loading-stopped branch, so either callback ends a pending or
			// active refresh.
			PullToRefreshGridView.this.mHandler.removeMessages(1);
			if (PullToRefreshGridView.this.isRefreshing())
			{
				PullToRefreshGridView.this.resetState();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see unnamed.ActionCallback#onAction(android.view.View)
		 */
		@Override
		public final void onAction(View v)
		{
			// super bypasses this class's setEmptyView override, which would redirect the view to
			// the outer widget instead of attaching it to the grid.
			super.setEmptyView(v);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.GridView#getContextMenuInfo()
		 */
		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo()
		{
			return super.getContextMenuInfo();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.view.View#setEmptyView(android.view.View)
		 */
		@Override
		public void setEmptyView(View emptyView)
		{
			// Redirects to the outer widget, so the outer widget handles any empty view set on the
			// grid.
			PullToRefreshGridView.this.setEmptyView(emptyView);
		}
	}
}
