/*
 * Bottom tab bar with four tabs, each switching its text color and top icon between focus and
 * unfocus drawables as the ClickedTabBar selection hooks fire. It also lets callers show or hide a
 * dot view injected as imgdot03.
 */
package com.galrotec.vbook.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.clickedtab.ClickedTabBar;

public class MainTabBar extends ClickedTabBar {

	public MainTabBar(Context context) {
		super(context);
	}

	public MainTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each tab view is cast to TextView, so every id returned by getTabIds must name a TextView or
	 * the cast throws.
	 */
	@Override
	protected final void onTabSelected(int index, View view) {
		// An index outside 0 to 3 leaves the id at 0, which
		// setCompoundDrawablesWithIntrinsicBounds treats as no drawable, so that tab keeps only
		// its recolored text.
		int imgresid = 0;
		switch (index) {
		case 0:
			imgresid = R.drawable.main_shelf_focus;
			break;
		case 1:
			imgresid = R.drawable.main_shop_focus;
			break;
		case 2:
			imgresid = R.drawable.main_msg_focus;
			break;
		case 3:
			imgresid = R.drawable.main_mine_focus;
			break;
		}
		((TextView) view).setTextColor(getResources().getColor(R.color.widget_tabbar_focus_fg));
		((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, imgresid, 0, 0);
	}

	@Override
	protected final void onTabDeselected(int index, View view) {
		int imgresid = 0;
		switch (index) {
		case 0:
			imgresid = R.drawable.main_shelf_unfocus;
			break;
		case 1:
			imgresid = R.drawable.main_shop_unfocus;
			break;
		case 2:
			imgresid = R.drawable.main_msg_unfocus;
			break;
		case 3:
			imgresid = R.drawable.main_mine_unfocus;
			break;
		}

		((TextView) view).setTextColor(getResources().getColor(R.color.widget_tabbar_unfocus_fg));
		((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, imgresid, 0, 0);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.view_main_tabbar;
	}

	@Override
	protected final int[] getTabIds() {
		return new int[] { R.id.tab01, R.id.tab02, R.id.tab03, R.id.tab04 };
	}
	
	@ViewInject
	private View imgdot03;
	
	/**
	 * Expects a View visibility constant such as View.VISIBLE or View.GONE, applied directly to
	 * imgdot03.
	 */
	public final void setDotVisibility(int visibility) {
		imgdot03.setVisibility(visibility);
	}
}
