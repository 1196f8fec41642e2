/*
 * Frame that pairs a ClickedTabBar with a container and swaps one content view per tab into it.
 * onFindView looks up both children, and onBindListener makes this view the bar's selection
 * listener. onApplyData allocates the tab array and selects tab 0. After that, each bar click
 * reaches onTabSelected, which creates the tab's view on first use, shows it, hides the rest and
 * passes the index back to the bar.
 */
package com.galrotec.vbook.widget.clickedtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.layoutview.MFrameLayout;

import unnamed.DeviceUtils;
import unnamed.ScreenInfo;
import unnamed.TabSelectListener;

public abstract class ClickedTabView extends MFrameLayout<Void> implements TabSelectListener {
    protected ViewGroup tabContainer;
    protected ClickedTabBar tabBar;
    protected View[] tabViews;
    protected int currentIndex;
    protected boolean pendingRefresh;

    public ClickedTabView(Context context) {
        super(context);
    }

    public ClickedTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected final int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // After each selection, the next touch whose Y lies between the first child's on-screen
        // top and its bottom minus the tab bar height hides and re-shows the container once,
        // requesting a new layout before the touch is dispatched.
        if (this.tabBar != null && this.tabContainer != null && this.tabContainer.getChildCount() > 0 && this.pendingRefresh) {
            View currentTabView = this.tabContainer.getChildAt(0);
            if (currentTabView != null) {
                int[] location = new int[2];
                currentTabView.getLocationOnScreen(location);
                if (ev.getY() <= ((float) ((location[1] + currentTabView.getHeight()) - this.tabBar.getHeight())) && ev.getY() >= ((float) location[1])) {
                    this.pendingRefresh = false;
                    this.tabContainer.setVisibility(GONE);
                    this.tabContainer.setVisibility(VISIBLE);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected abstract int getTabCount();

    protected abstract View createTabView(int i);

    @Override
    public final void onTabSelected(int index) {
        // tabViews must already exist, so onApplyData has to run first; an index at or past
        // getTabCount skips the switch but still updates the bar and sets pendingRefresh.
        if (this.currentIndex != index && index < getTabCount()) {
            View nextTabView = null;
            if (this.tabViews[index] == null) {
                nextTabView = createTabView(index);
            } else {
                nextTabView = this.tabViews[index];
            }

            int i;
            View tabView;

            for (i = 0; i < this.tabViews.length; ++i) {
                tabView = this.tabViews[i];
                if (tabView != null) {
                    if (i == index) {
                        // Where translation is supported, hidden tabs stay in the layout but are
                        // shifted one screen width to the right instead of being set to GONE.
                        if (DeviceUtils.supportsTranslation()) {
                            tabView.setTranslationX(0.0F);
                        } else {
                            tabView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (DeviceUtils.supportsTranslation()) {
                            tabView.setTranslationX((float) ScreenInfo.getInstance().screenWidth);
                        } else {
                            tabView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // A view created above was not yet in the array, so the loop left it untouched; only
            // now is it added to the container and cached.
            if (this.tabViews[index] == null) {
                this.tabContainer.addView(nextTabView);
                this.tabViews[index] = nextTabView;
            }

            this.currentIndex = index;
        }

        if (this.tabBar != null) {
            this.tabBar.selectTab(index);
        }

        this.pendingRefresh = true;
    }

    @Override
    protected void onApplyData() {
        if (this.tabViews == null) {
            this.tabViews = new View[getTabCount()];
            // currentIndex -1 makes the index check in onTabSelected pass for tab 0, and the null
            // check keeps a second onApplyData call from rebuilding the tabs.
            this.currentIndex = -1;
            onTabSelected(0);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        if (this.tabBar != null) {
            this.tabBar.setOnTabSelectedListener(this);
        }
    }

    @Override
    protected final void onFindView() {
        super.onFindView();
        this.tabContainer = (ViewGroup) findViewById(R.id.uvtabcontainer);
        this.tabBar = (ClickedTabBar) findViewById(R.id.uvtabbar);
    }
}
