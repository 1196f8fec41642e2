/*
 * Three-tab bar for the book screens that only recolors a tab's text between the focus and unfocus
 * colors when ClickedTabBar reports a selection change, with no icon swap.
 */
package com.galrotec.vbook.app.view.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.clickedtab.ClickedTabBar;

public class BookTabBar extends ClickedTabBar {

	public BookTabBar(Context context) {
		super(context);
	}

	public BookTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onTabSelected(int index, View view) {
		((TextView) view).setTextColor(getResources().getColor(R.color.widget_tabbar_focus_fg));
	}

	@Override
	protected final void onTabDeselected(int index, View view) {
		((TextView) view).setTextColor(getResources().getColor(R.color.widget_tabbar_unfocus_fg));
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.view_book_tabbar;
	}

	@Override
	protected final int[] getTabIds() {
		// Three ids for the three tabs inflated from view_book_tabbar; each must be a TextView,
		// since both hooks cast it.
		return new int[] { R.id.tab01, R.id.tab02, R.id.tab03 };
	}
}
