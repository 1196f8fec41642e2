/*
 * Pull-to-refresh widget whose scrolling content is a plain GridView. The base class gets the
 * inner grid from createContentView, the header from createHeader and the direction from
 * getPullMode. The inner ContentGridView hands setEmptyView calls back to this outer widget, while
 * its onAction puts the empty view on the grid itself.
 */
package com.galrotec.vbook.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

import unnamed.ActionCallback;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase
{
	// ===========================================================
	// Constants
	// ===========================================================

	protected static int mode = 1;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PullToRefreshGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected final View createContentView(Context context, AttributeSet attrs)
	{
		GridView gv = new ContentGridView(context, attrs);
		gv.setId(android.R.id.list); // Force an ID into the GridView
		return gv;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	protected final int getPullMode()
	{
		return mode;
	}

	@Override
	protected final PullToRefreshHeader createHeader()
	{
		// With mode 1 the header takes the default branch of its mode switches and shows the
		// pull-down label and down arrow; only mode 2 selects the pull-up ones. mode is static, so
		// a change affects headers built afterwards by every instance.
		return new PullToRefreshHeader(getContext(), mode);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#getContextMenuInfo()
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo()
	{
		// The cast holds because createContentView always builds a ContentGridView, which
		// republishes View's protected getContextMenuInfo as public.
		return ((ContentGridView) contentView).getContextMenuInfo();
	}

	final class ContentGridView extends GridView implements ActionCallback
	{

		public ContentGridView(Context context, AttributeSet attrs)
		{
			super(context, attrs);

		}

		// ===========================================================
		// Methods for/from ActionCallback
		// ===========================================================

		/*
		 * (non-Javadoc)
		 * 
		 * @see unnamed.ActionCallback#onAction(android.view.View)
		 */
		@Override
		public final void onAction(View view)
		{
			// super bypasses this class's setEmptyView override, which would send the view back to
			// the outer widget instead of attaching it to the grid.
			super.setEmptyView(view);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.GridView#getContextMenuInfo()
		 */
		@Override
		public final ContextMenu.ContextMenuInfo getContextMenuInfo()
		{

			return super.getContextMenuInfo();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.view.View#setEmptyView(android.view.View)
		 */
		@Override
		public final void setEmptyView(View emptyView)
		{
			// Redirects to the outer widget, so the outer widget handles any empty view set on the
			// grid.
			PullToRefreshGridView.this.setEmptyView(emptyView);
		}
	}
}
