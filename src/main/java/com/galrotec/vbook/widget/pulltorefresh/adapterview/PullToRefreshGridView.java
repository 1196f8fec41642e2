/*
 * Abstract pull-to-refresh widget built around an MGridView<T> content view, with one
 * PullToRefreshGridHandler per instance kept in mHandler. onRefreshMessage is the public entry
 * that switches the widget into its refreshing state. The inner AdapterGridView forwards
 * setEmptyView to its gridOwner. Subclasses supply the content view and any abstract members the
 * base class and ActionCallback leave open.
 */
package com.galrotec.vbook.widget.pulltorefresh.adapterview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.galrotec.vbook.widget.adapterview.MGridView;
import com.galrotec.vbook.widget.pulltorefresh.PullToRefreshAdapterViewBase;

import unnamed.ActionCallback;
import unnamed.PullToRefreshGridHandler;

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

	public PullToRefreshGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Each instance gets its own handler, constructed with a reference back to this widget.
		mHandler = new PullToRefreshGridHandler(this);
		// Runs after super, so this value replaces whatever the base class's construction left in
		// the flag.
		blockTouchWhileRefreshing = false;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public final void onRefreshMessage()
	{
		setRefreshing();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#getContextMenuInfo()
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo()
	{
		// contentView must be an AdapterGridView here; a subclass that builds any other MGridView
		// makes this cast throw ClassCastException.
		return ((AdapterGridView) contentView).getContextMenuInfo();
	}

	// ===========================================================
	// Inner classes
	// ===========================================================

	public abstract class AdapterGridView extends MGridView<T> implements ActionCallback
	{
		/**
		 * The view that setEmptyView forwards to. Nothing in this class assigns it, so it must be
		 * set before setEmptyView is first called.
		 */
		PullToRefreshGridView<T> gridOwner;

		// ===========================================================
		// Methods/Constructors from/for MGridView
		// ===========================================================

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.GridView#getContextMenuInfo()
		 */
		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo()
		{
			// Republished as public so the outer widget's getContextMenuInfo can reach it.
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
			gridOwner.setEmptyView(emptyView);
		}

		protected AdapterGridView()
		{
			// Passes null as the only argument to the MGridView constructor.
			super(null);
		}

	}
}
