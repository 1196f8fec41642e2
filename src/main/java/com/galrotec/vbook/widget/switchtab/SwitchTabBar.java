/*
 * Shows page titles as a horizontally scrolling row of text tabs tied to a pager, with an
 * indicator bar under the current tab, an underline along the bottom and split lines between tabs.
 * Titles come from a string-array attribute or from setTitles and onDataLoaded. onApplyData hands
 * them to the inner TabContainer, which builds one centered TextView slot per title, and registers
 * pageListener on the pager that tabAction supplies. During a swipe the listener records the page
 * and fraction, scrolls the current tab into view and invalidates the bar. The bar's onDraw then
 * invalidates the container so the indicator is redrawn.
 */
package com.galrotec.vbook.widget.switchtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.layoutview.MHorizontalScrollView;
import com.galrotec.vbook.widget.layoutview.MLinearLayout;

import unnamed.DensityUtil;
import unnamed.PagerWrapper;
import unnamed.ScreenInfo;
import unnamed.SwitchTabClickListener;
import unnamed.TabSelector;

public class SwitchTabBar extends MHorizontalScrollView<String[]> implements TabSelector {
	public TabAction tabAction;
	/**
	 * These hold the page index and the swipe fraction last reported by the pager; TabContainer
	 * reads them to place the indicator.
	 */
	protected int currentPosition = 0;
	protected float positionOffset = 0f;
	protected int indicatorHeight = 0;
	protected int indicatorColor = 0;
	protected int underlineHeight = 0;
	protected int underlineColor = 0;
	protected int splitWidth = 0;
	protected int splitColor = 0;
	protected int tabTextSize = 0;
	/**
	 * When equalWidth is true, slots wrap their text and get 25dp side margins; when it is false,
	 * each slot takes screenWidth divided by the title count. fitTabs, with equalWidth false,
	 * makes the text fill its slot with no padding; either flag makes the indicator span whole
	 * slots.
	 */
	protected boolean equalWidth;
	protected boolean fitTabs;
	protected boolean showIndicator;
	protected String[] titles;
	protected Paint indicatorPaint;
	protected Paint underlinePaint;
	protected Paint splitPaint;
	protected TextView[] tabViews;
	protected TabContainer tabContainer;
	
	/**
	 * A single instance, so re-registering it in onApplyData hands the pager the same object each
	 * time.
	 */
	protected final PageListener pageListener = new PageListener();
	
	public class PageListener implements ViewPager.OnPageChangeListener {
		protected PageListener() {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Runs repeatedly during a swipe; invalidating the bar repaints the indicator through
			// the bar's onDraw.
			currentPosition = position;
			SwitchTabBar.this.positionOffset = positionOffset;
			scrollToCurrentTab();
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Only the index is stored here; no scroll or redraw happens.
			currentPosition = position;
		}
	}

	/**
	 * scrollToCurrentTab needs both the action and its pager, while the indicator only needs the
	 * action to be set.
	 */
	public interface TabAction {
		public PagerWrapper getViewPager();
	}

	public SwitchTabBar(Context context) {
		// Colors, sizes and flags keep their Java defaults here, so this instance draws no
		// indicator, underline or split lines.
		super(context);
	}
	
	public SwitchTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Resource values load first so that each attribute read below falls back to them.
		// Attributes are taken by position in the SwitchTabBar styleable, with 9 being a
		// string-array id whose default of 0 means no titles.
		showIndicator = true;
		equalWidth = true;
		fitTabs = true;
		indicatorHeight = (int) getResources().getDimension(R.dimen.widget_switchbar_indicator_height);
		indicatorColor = getResources().getColor(R.color.widget_switchbar_indicator);
		underlineHeight = (int) getResources().getDimension(R.dimen.widget_switchbar_underline_height);
		underlineColor = getResources().getColor(R.color.widget_switchbar_line);
		splitWidth = (int) getResources().getDimension(R.dimen.widget_switchbar_split_width);
		splitColor = getResources().getColor(R.color.widget_switchbar_split);
		tabTextSize = (int) getResources().getDimension(R.dimen.widget_switchbar_fontsize);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchTabBar);
		showIndicator = ta.getBoolean(0, showIndicator);
		indicatorColor = ta.getColor(1, indicatorColor);
		underlineColor = ta.getColor(2, underlineColor);
		splitColor = ta.getColor(3, splitColor);
		indicatorHeight = (int) ta.getDimension(4, indicatorHeight);
		underlineHeight = (int) ta.getDimension(5, underlineHeight);
		splitWidth = (int) ta.getDimension(6, splitWidth);
		tabTextSize = (int) ta.getDimension(7, tabTextSize);
		equalWidth = ta.getBoolean(10, equalWidth);
		fitTabs = ta.getBoolean(8, fitTabs);
		int tabArrayId = ta.getResourceId(9, 0);
		if (tabArrayId != 0) {
			titles = getResources().getStringArray(tabArrayId);
		}
		ta.recycle();
	}

	// Scrolls the bar so that the tab of the current page is visible.
	protected final void scrollToCurrentTab() {
		// If the pager's current item has no matching child, getChildAt gives null. The resulting
		// exception is printed here instead of reaching the pager's callback.
		try {
			if (tabAction != null && tabAction.getViewPager() != null) {
				final View tabChild = tabContainer.getChildAt(tabAction.getViewPager().getCurrentItem());
				int scrollX = tabChild.getLeft();
				final int tabRight = tabChild.getRight();
				final int left = getScrollX();
				final int right = left + getWidth();
				// If the tab's right edge reaches the visible right edge, the bar scrolls to line
				// them up. If the tab starts right of the visible left edge it is already in view,
				// and −1 skips scrolling. Otherwise the bar scrolls to the tab's left edge. For a
				// 300 px bar at scrollX 0, a tab spanning 250..350 scrolls to 50, and one spanning
				// 100..200 stays put.
				if (tabRight >= right) {
					scrollX = tabRight - getWidth();
				} else if (scrollX > left) {
					scrollX = -1;
				}
				if (scrollX >= 0) {
					scrollTo(scrollX, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void selectTab(int position) {
		// The focused tab gets the focus color and fake bold; all others get the unfocus color and
		// normal weight. A position outside the array leaves every tab unfocused, and null slots
		// are skipped.
		if(tabViews != null){
			for(int i = 0; i < tabViews.length; i++){
				if(tabViews[i] != null){
					if(i == position){
						tabViews[i].setTextColor(getResources().getColor(R.color.widget_switchbar_focus_fg));
						tabViews[i].getPaint().setFakeBoldText(true);
					}else {
						tabViews[i].setTextColor(getResources().getColor(R.color.widget_switchbar_unfocus_fg));
						tabViews[i].getPaint().setFakeBoldText(false);
					}
				}
			}
		}
	}

	public final void setTabAction(TabAction tabAction) {
		this.tabAction = tabAction;
	}

	public final void setTitles(String[] titles) {
		// A null argument reuses the stored titles, so reloading keeps the old tabs; null reaches
		// the base class only when no titles were ever set.
		if (titles != null){
			this.titles = titles;
		}else if(this.titles != null){
			titles = this.titles;
		}
		super.onDataLoaded(titles);
	}

	@Override
	protected final void initView(Context context) {
		super.initView(context);
		// ViewGroups skip onDraw unless willNotDraw is cleared, and the underline is drawn there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		setBackgroundResource(R.color.widget_switchbar_bg);
		tabContainer = new TabContainer(mContext);
		// The container wraps its content width so it can grow past the bar and be scrolled, and
		// it fills the bar's height so the indicator sits at the bottom.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		addView(tabContainer, params);
	}

	@Override
	public final int getTabCount() {
		return titles == null ? 0 : titles.length;
	}

	@Override
	public final void onDataLoaded(String[] data) {
		// Routed through setTitles so that a null load keeps the earlier titles.
		setTitles(data);
	}
	
	@Override
	protected final void onApplyData() {
		// The tab slots are rebuilt before the pager is notified; without a tabAction and a pager,
		// only the slots change.
		tabContainer.onDataLoaded(data);
		if(this.tabAction != null && this.tabAction.getViewPager() != null) {
			this.tabAction.getViewPager().setOnPageChangeListener(pageListener);
			this.tabAction.getViewPager().notifyDataSetChanged();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(underlineHeight > 0){
			final int height = getHeight();
			// The paint is created on the first draw with the color current at that time, and is
			// reused afterward.
			if(underlinePaint == null){
				underlinePaint = new Paint();
				underlinePaint.setAntiAlias(true);
				underlinePaint.setStyle(Style.FILL);
				underlinePaint.setColor(underlineColor);
			}
			canvas.drawRect(0, height - underlineHeight, getWidth(), height, underlinePaint);
		}
		// pageListener invalidates only this bar, so invalidating the container here is what makes
		// the indicator follow a swipe.
		tabContainer.invalidate();
	}

	public final class TabContainer extends MLinearLayout<String[]> {

		public TabContainer(Context context) {
			super(context);
		}

		@Override
		protected final void initView(Context context) {
			super.initView(context);
			setOrientation(LinearLayout.HORIZONTAL);
			setWillNotDraw(false);
		}

		@Override
		protected final void onApplyData() {
			// With no titles every slot is hidden; the children are kept so later titles can reuse
			// them.
			if (titles == null) {
				for (int i = 0; i < getChildCount(); i++) {
					getChildAt(i).setVisibility(View.GONE);
				}
				return;
			}
			// Text padding is 0 only when equalWidth is false and fitTabs is true, otherwise 8dp.
			// Slot side margins are 25dp only with equalWidth. The slot width wraps with
			// equalWidth and is otherwise screenWidth / titles.length, for example 1080 / 4 = 270
			// px.
			final int padding = (!equalWidth && fitTabs) ? 0 : DensityUtil.dpToPx(mContext, 8);
			final int textSize = equalWidth ? DensityUtil.dpToPx(mContext, 25) : 0;
			int width = equalWidth ? LayoutParams.WRAP_CONTENT : (ScreenInfo.getInstance().screenWidth / this.getOuter().titles.length);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
			lp.setMargins(textSize, 0, textSize, 0);
			// The TextView fills its slot only in the same no-padding case; otherwise it wraps its
			// text and the slot centers it.
			width = (!equalWidth && fitTabs) ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
			final LayoutInflater inflater = LayoutInflater.from(mContext);
			// The array is replaced on each apply, so selectTab only sees the views for the latest
			// titles.
			SwitchTabBar.this.tabViews = new TextView[SwitchTabBar.this.titles.length];
			for (int i = 0; i < SwitchTabBar.this.titles.length; i++) {
				SwitchTabBar.this.tabViews[i] = null;
				// Existing slots keep their original padding, size and params; only visibility, text
				// and click listener are refreshed.
				if (i < getChildCount()) {
					ViewGroup parent = (ViewGroup) getChildAt(i);
					parent.setVisibility(View.VISIBLE);
					SwitchTabBar.this.tabViews[i] = (TextView) parent.getChildAt(0);
				} else {
					// A new slot is a centered LinearLayout holding a TextView inflated without a
					// parent. The TextView's bottom padding equals indicatorHeight, which keeps
					// the text above the indicator.
					SwitchTabBar.this.tabViews[i] = (TextView) inflater.inflate(R.layout.widget_switchbar_textview, null);
					SwitchTabBar.this.tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, SwitchTabBar.this.tabTextSize);
					SwitchTabBar.this.tabViews[i].setPadding(padding, 0, padding, SwitchTabBar.this.indicatorHeight);
					LinearLayout ll = new LinearLayout(mContext);
					ll.setGravity(Gravity.CENTER);
					ll.addView(SwitchTabBar.this.tabViews[i], linearParams);
					addView(ll, lp);
				}
				SwitchTabBar.this.tabViews[i].setText(SwitchTabBar.this.titles[i]);
				// Each click listener is bound to this container and to the tab's index.
				SwitchTabBar.this.tabViews[i].setOnClickListener(new SwitchTabClickListener(this, i));
			}
			// Surplus slots are hidden, not removed, so a later and longer title list can reuse
			// them.
			for (int i = SwitchTabBar.this.titles.length; i < getChildCount(); i++) {
				getChildAt(i).setVisibility(View.GONE);
			}
		}

		@Override
		protected final void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// In the layout preview, the indicator and split lines are skipped.
			if(isInEditMode()){
				return;
			}
			// currentPosition is checked against the slot count before any getChildAt call that
			// uses it.
			if(getOuter().showIndicator && tabAction != null && currentPosition < getChildCount()){
				final int height = getHeight();
				if(indicatorPaint == null){
					indicatorPaint = new Paint();
					indicatorPaint.setAntiAlias(true);
					indicatorPaint.setStyle(Style.FILL);
					indicatorPaint.setColor(indicatorColor);
				}
				float lineLeft, lineRight;
				// With equalWidth or fitTabs the indicator spans the whole slot. Otherwise it
				// spans just the TextView, whose left is relative to its slot, so it is shifted by
				// the slot's left.
				if (getOuter().equalWidth || getOuter().fitTabs) {
					View tab = getChildAt(currentPosition);
					lineLeft = tab.getLeft();
					lineRight = tab.getRight();
					// During a swipe the edges move linearly toward the next slot. For example, a
					// current slot of 0..200, a next slot of 200..360 and an offset of 0.25 give
					// 50..240. The last slot has no next slot, so it stays put.
					if (positionOffset > 0.0f && currentPosition < getChildCount() - 1) {
						View nextTab = getChildAt(currentPosition + 1);
						float nextTabLeft = nextTab.getLeft();
						float nextTabRight = nextTab.getRight();
						lineLeft = (positionOffset * nextTabLeft +
								(1.0f - positionOffset) * lineLeft);
						lineRight = (positionOffset * nextTabRight +
								(1.0f - positionOffset) * lineRight);
					}
				}else{
					ViewGroup tabContainer = (ViewGroup) getChildAt(currentPosition);
					View tab = tabContainer.getChildAt(0);
					lineLeft = tabContainer.getLeft() + tab.getLeft();
					lineRight = tabContainer.getLeft() + tab.getRight();
					if (positionOffset > 0.0f && currentPosition < getChildCount() - 1) {
						ViewGroup tabContainer1 = (ViewGroup) getChildAt(currentPosition + 1);
						View nextTab = tabContainer1.getChildAt(0);
						float nextTabLeft = tabContainer1.getLeft() + nextTab.getLeft();
						float nextTabRight = tabContainer1.getLeft() + nextTab.getRight();
						lineLeft = (positionOffset * nextTabLeft +
								(1.0f - positionOffset) * lineLeft);
						lineRight = (positionOffset * nextTabRight +
								(1.0f - positionOffset) * lineRight);
					}
				}
				canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
			}
			if (splitWidth > 0) {
				final int height = getHeight();
				if(splitPaint == null){
					splitPaint = new Paint();
					splitPaint.setAntiAlias(true);
					splitPaint.setStyle(Style.FILL);
					splitPaint.setColor(splitColor);
				}
				// For every slot, the last one included, a segment runs from (right −
				// splitWidth/2, 10dp) to (right + splitWidth/2, height − 10dp). splitWidth/2 is
				// integer division, so a width of 3 gives 1.
				for(int i = 0; i < this.getChildCount(); i++) {
					View tabView = getChildAt(i);
					canvas.drawLine(tabView.getRight() - splitWidth / 2, DensityUtil.dpToPx(mContext, 10), tabView.getRight() + splitWidth / 2, height - DensityUtil.dpToPx(mContext, 10), splitPaint);
				}
			}
		}
		private SwitchTabBar getOuter(){
			return SwitchTabBar.this;
		}

		/**
		 * Gives code that holds only a container the bar that owns it.
		 */
		public static SwitchTabBar getOwner(TabContainer container) {
			return container.getOuter();
		}
	}
}
