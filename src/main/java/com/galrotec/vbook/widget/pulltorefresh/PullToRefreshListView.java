/*
 * Pull-to-refresh widget whose scrolling content is a plain ListView. The base class gets the
 * inner list from createContentView, the header from createHeader and the direction from
 * getPullMode. The inner ContentListView hands setEmptyView calls back to this outer widget, while
 * its onAction puts the empty view on the list itself.
 */
package com.galrotec.vbook.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

import unnamed.ActionCallback;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase
{
	// ===========================================================
	// Constants
	// ===========================================================

	protected static int mode = 1;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Runs after super, so this value replaces whatever the base class's construction left in
		// the flag.
		blockTouchWhileRefreshing = false;
	}

	@Override
	protected final View createContentView(Context context, AttributeSet attrs)
	{
		ListView contentView;

		contentView = new ContentListView(context, attrs);
		contentView.setId(android.R.id.list);

		return contentView;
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
		// pull-down label and down arrow; only mode 2 selects the pull-up ones. mode is static and
		// shared by every instance.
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
		// The cast holds because createContentView always builds a ContentListView, which
		// republishes View's protected getContextMenuInfo as public.
		return ((ContentListView) contentView).getContextMenuInfo();
	}

	final class ContentListView extends ListView implements ActionCallback
	{

		public ContentListView(Context context, AttributeSet attrs)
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
			// the outer widget instead of attaching it to the list.
			super.setEmptyView(view);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.ListView#getContextMenuInfo()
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
			// list.
			PullToRefreshListView.this.setEmptyView(emptyView);
		}
	}
}
