/*
 * Wraps a pager whose pages and tab bar come from a SwitchTabAction, fetched lazily on the first
 * notifyDataSetChanged call. That first call also installs the internal page listener, sets the
 * adapter and selects page 0; later calls only refresh the adapter. currentIndex tracks the
 * selected page, and each change goes through selectTab on the tab bar. Listeners passed to
 * setOnPageChangeListener are collected in pageListeners instead of replacing the internal one.
 */
package com.galrotec.vbook.widget.switchtab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import unnamed.PagerWrapper;
import unnamed.SwitchTabPageChangeListener;
import unnamed.SwitchTabPagerAdapter;
import unnamed.TabSelector;

public class SwitchTabView extends ViewPager implements PagerWrapper {
	protected PagerAdapter mPagerAdapter = new SwitchTabPagerAdapter(this);
	protected ViewPager.OnPageChangeListener internalPageListener = new SwitchTabPageChangeListener(this);
	public ArrayList<ViewPager.OnPageChangeListener> pageListeners;
	protected Context mContext;
	public SwitchTabAction switchTabAction;
	protected int currentIndex;
	public View[] views;
	public TabSelector tabBar;
	protected boolean initialized;

	public interface SwitchTabAction {
		public View[] getViews();
		public TabSelector getTabBar();
		public void onTabSelected(int index, View view);
	}

	public SwitchTabView(Context context) {
		super(context);
		this.mContext = context;
	}

	public SwitchTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public final void setSwitchTabAction2(SwitchTabAction switchTabAction) {
		this.switchTabAction = switchTabAction;
	}

	@Override
	public final void notifyDataSetChanged() {
		if(initialized){
			this.mPagerAdapter.notifyDataSetChanged();
		}else{
			// Set before any check, so setup is tried at most once, even if it returns early in
			// edit mode or throws.
			initialized = true;
			if(isInEditMode()){
				return;
			}
			if(switchTabAction == null){
				throw new IllegalStateException("please call setSwitchTabAction() method");
			}
			this.views = this.switchTabAction.getViews();
			if(switchTabAction == null){
				throw new IllegalStateException("please call setSwitchTabAction() method");
			}
			this.tabBar = this.switchTabAction.getTabBar();
			// −1 differs from 0, so setCurrentItem2(0) below really moves the pager and records 0.
			this.currentIndex = -1;
			super.setOnPageChangeListener(this.internalPageListener);
			setAdapter(this.mPagerAdapter);
			setCurrentItem2(0);
		}
	}

	public final void updateCurrentTab(int index) {
		// Records the index and highlights its tab without moving the pager.
		this.currentIndex = index;
		if(this.tabBar != null){
			this.tabBar.selectTab(index);
		}
	}

	public final View getCurrentView() {
		// The index wraps by modulo, so an index of 4 with three views returns views[1].
		return this.views[this.currentIndex % this.views.length];
	}

	@Override
	public final void setCurrentItem2(int item) {
		// The pager moves only when the index changes, but the tab is re-highlighted every time.
		if(this.currentIndex != item) {
			setCurrentItem(item);
			this.currentIndex = item;
		}
		if(this.tabBar != null){
			this.tabBar.selectTab(item);
		}
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		if(this.pageListeners == null) {
			this.pageListeners = new ArrayList<ViewPager.OnPageChangeListener>();
		}
		// Removing first keeps one entry per listener, and re-adding an existing listener moves it
		// to the end.
		this.pageListeners.remove(listener);
		this.pageListeners.add(listener);
	}
}
