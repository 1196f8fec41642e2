/*
 * Adapts PullToRefreshBase to AbsListView content. The list is placed in a FrameLayout that also
 * holds any empty view. A pull may start only when the list is at its first or last item, or has
 * no items at all. The class implements AbsListView.OnScrollListener and forwards both scroll
 * callbacks to scrollListener when one is set.
 */
package com.galrotec.vbook.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.ActionCallback;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements AbsListView.OnScrollListener {
    protected AbsListView.OnScrollListener scrollListener;
    protected LoadMoreListener loadMoreListener;
    protected View emptyView;
    protected FrameLayout emptyContainer;
    /**
     * Starts at -1 and is updated in onScroll.
     */
    protected int lastFirstItem = -1;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void addContentView(Context context, T contentView) {
        // The list fills the container. The container gets zero height with weight 1, so it takes
        // whatever vertical space the header and footer leave.
        AbsListView listView = (AbsListView) contentView;
        emptyContainer = new FrameLayout(context);
        emptyContainer.addView(listView, -1, -1);
        addView(emptyContainer, new LinearLayout.LayoutParams(-1, 0, 1F));
    }

    @Override
    protected final boolean isAtTop() {
        boolean result = false;
        // An empty list counts as at the top. Otherwise the first position must be visible and its
        // child's top must be at or below the value of the list's getTop.
        if (((AbsListView) contentView).getCount() == 0) {
            result = true;
        } else if (((AbsListView) contentView).getFirstVisiblePosition() == 0) {
            final View firstVisibleChild = ((AbsListView) contentView).getChildAt(0);
            if (firstVisibleChild != null)
                result = firstVisibleChild.getTop() >= ((AbsListView) contentView).getTop();
        }
        return result;
    }

    /**
     * 判断控件滚动到最下方
     */
    @Override
    protected final boolean isAtBottom() {
        boolean result = false;
        int count = ((AbsListView) contentView).getCount();
        int position = ((AbsListView) contentView).getLastVisiblePosition();
        if (count == 0) {
            result = true;
        } else if (position == count - 1) {
            // Converts the adapter position into a child index. For example, first visible 10 and
            // last visible 14 of 15 items give child index 4.
            final View firstVisibleChild = ((AbsListView) contentView).getChildAt(position - ((AbsListView) contentView).getFirstVisiblePosition());
            if (firstVisibleChild != null)
                result = firstVisibleChild.getBottom() <= ((AbsListView) contentView).getBottom();
        }
        return result;
    }

    @Override
    public abstract ContextMenu.ContextMenuInfo getContextMenuInfo();

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records firstVisibleItem only when a loadMoreListener is set, something is visible, the
        // last item is on screen and the first position has changed since the last record.
        if ((loadMoreListener != null) && (visibleItemCount > 0) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != lastFirstItem)) {
            lastFirstItem = firstVisibleItem;
        }
        if (scrollListener != null)
            scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        if (scrollListener != null)
            scrollListener.onScrollStateChanged(absListView, i);
    }

    /**
     * Removes the previous empty view from the container. The new view is detached from any
     * current parent first, because Android rejects adding a view that already has a parent.
     * Passing null only removes the old view.
     */
    public final void setEmptyView(View view) {
        if(emptyView != null){
            emptyContainer.removeView(emptyView);
        }
        if(view != null){
            ViewParent parent = view.getParent();
            if((parent != null) && (parent instanceof ViewGroup)){
                ((ViewGroup)parent).removeView(view);
            }
            emptyContainer.addView(view,-1,-1);
        }
        emptyView = view;
        // Content implementing ActionCallback receives the view through onAction instead of
        // AbsListView.setEmptyView.
        if(contentView instanceof ActionCallback){
            ((ActionCallback)contentView).onAction(view);
        }else{
            ((AbsListView) contentView).setEmptyView(view);
        }
    }
}
