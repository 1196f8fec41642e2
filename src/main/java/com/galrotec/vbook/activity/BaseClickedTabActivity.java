package com.galrotec.vbook.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.clickedtab.ClickedTabBar;

import unnamed.DeviceUtils;
import unnamed.ScreenInfo;
import unnamed.TabSelectListener;

/**
 * Tab host with a fixed four slots; tab views are created lazily and kept in the container.
 */
public abstract class BaseClickedTabActivity extends BaseActivity implements TabSelectListener {
    protected ViewGroup container;
    protected int currentIndex;
    protected boolean tabSwitchPending;
    protected ClickedTabBar tabBar;
    protected View[] tabViews;

    protected abstract View createTabView(int i);

    protected void onFindView() {
        super.onFindView();
        this.container = (ViewGroup) findViewById(R.id.container);
        this.tabBar = (ClickedTabBar) findViewById(R.id.tabbar);
    }

    /**
     * currentIndex starts at -1 so that selecting tab 0 is treated as a change and builds the
     * first view.
     */
    protected void onApplyData() {
        super.onApplyData();
        this.tabViews = new View[4];
        this.currentIndex = -1;
        onTabSelected(0);
    }

    protected void onBindListener() {
        super.onBindListener();
        if (this.tabBar != null) {
            this.tabBar.setOnTabSelectedListener(this);
        }
    }

    protected final int getCurrentTab() {
        return this.currentIndex;
    }

    /**
     * Indexes of 4 or more are ignored, but the tab bar is still told to select them and the
     * pending flag is still set. Negative indexes are not checked.
     */
    public void onTabSelected(int index) {
        View content;
        if (this.currentIndex != index && index < 4) {
            if (this.tabViews[index] == null) {
                content = createTabView(index);
            } else {
                content = this.tabViews[index];
            }
            for (int i = 0; i < this.tabViews.length; i++) {
                if (this.tabViews[i] != null) {
                    if (i == index) {
                        // Where hasHoneycomb holds, hidden tabs are moved one screen width to the
                        // right rather than set GONE.
                        if (DeviceUtils.hasHoneycomb()) {
                            this.tabViews[i].setTranslationX(0.0f);
                        } else {
                            this.tabViews[i].setVisibility(View.VISIBLE);
                        }
                    } else if (DeviceUtils.hasHoneycomb()) {
                        this.tabViews[i].setTranslationX(ScreenInfo.getInstance().screenWidth);
                    } else {
                        this.tabViews[i].setVisibility(View.GONE);
                    }
                }
            }
            // Only a newly created view is added, so each tab's view enters the container once.
            if (this.tabViews[index] == null) {
                this.container.addView(content);
                this.tabViews[index] = content;
            }
            this.currentIndex = index;
        }
        if (this.tabBar != null) {
            this.tabBar.selectTab(index);
        }
        this.tabSwitchPending = true;
    }

    /**
     * After a tab switch, the first touch inside the first child, above a strip the height of the
     * tab bar, toggles container visibility once to force a relayout. The event is always passed
     * on.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!(this.tabBar == null || this.container == null || this.container.getChildCount() <= 0 || !this.tabSwitchPending)) {
            View view = this.container.getChildAt(0);
            if (view != null) {
                int[] vwLocation = new int[2];
                view.getLocationOnScreen(vwLocation);
                if (ev.getY() <= (vwLocation[1] + view.getHeight()) - this.tabBar.getHeight() && ev.getY() >= vwLocation[1]) {
                    this.tabSwitchPending = false;
                    this.container.setVisibility(View.GONE);
                    this.container.setVisibility(View.VISIBLE);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
