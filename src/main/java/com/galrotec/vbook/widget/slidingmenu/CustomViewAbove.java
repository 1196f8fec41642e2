package com.galrotec.vbook.widget.slidingmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AbovePageSelectedListener;

/**
 * The content layer of a SlidingMenu; keeps the current page and tells its listeners when it
 * changes.
 */
public class CustomViewAbove extends ViewGroup {
    public View content;
    SlidingMenu.ViewBehind viewBehind;
    OnPageChangeListener listener;
    /**
     * Starts on page 1. Setting 1 again notifies no one.
     */
    int currentItem = 1;
    private final OnPageChangeListener internalListener = new AbovePageSelectedListener(this);

    public CustomViewAbove(Context context) {
        super(context);
    }

    public static SlidingMenu.ViewBehind getViewBehind(CustomViewAbove above) {
        return above.viewBehind;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // Setting the current page again does nothing. The internal listener always hears of a
        // change before the outside one.
        if (item != currentItem) {
            currentItem = item;
            internalListener.onPageSelected(item);
            if (listener != null)
                listener.onPageSelected(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize(0, spec) takes the spec size for EXACTLY and AT_MOST and gives 0 for
        // UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child fills the whole view from its own origin. r - l is this view's width.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).layout(0, 0, r - l, b - t);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
        }
    }
}
