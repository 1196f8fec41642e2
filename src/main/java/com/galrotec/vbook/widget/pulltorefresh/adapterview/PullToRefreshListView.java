/*
 * Abstract pull-to-refresh widget built around an MListView<T> content view, with one
 * PullToRefreshListHandler per instance kept in mHandler. onRefreshMessage is the public entry
 * that switches the widget into its refreshing state. The inner AdapterListView forwards
 * setEmptyView to its listOwner. Subclasses supply the content view and any abstract members the
 * base class and ActionCallback leave open.
 */
package com.galrotec.vbook.widget.pulltorefresh.adapterview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.galrotec.vbook.widget.adapterview.MListView;
import com.galrotec.vbook.widget.pulltorefresh.PullToRefreshAdapterViewBase;

import unnamed.ActionCallback;
import unnamed.PullToRefreshListHandler;

public abstract class PullToRefreshListView<T> extends PullToRefreshAdapterViewBase<MListView<T>>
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

	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Each instance gets its own handler, constructed with a reference back to this widget.
		mHandler = new PullToRefreshListHandler(this);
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
		// contentView must be an AdapterListView here; a subclass that builds any other MListView
		// makes this cast throw ClassCastException.
		return ((AdapterListView) contentView).getContextMenuInfo();
	}

	// ===========================================================
	// Inner classes
	// ===========================================================

	public abstract class AdapterListView extends MListView<T> implements ActionCallback
	{
		/**
		 * The view that setEmptyView forwards to. Nothing in this class assigns it, so it must be
		 * set before setEmptyView is first called.
		 */
		PullToRefreshListView<T> listOwner;

		// ===========================================================
		// Methods/Constructors from/for MListView
		// ===========================================================

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.ListView#getContextMenuInfo()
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
			listOwner.setEmptyView(emptyView);
		}

		protected AdapterListView()
		{
			// Passes null as the only argument to the MListView constructor.
			super(null);
		}
	}
}
