/*
 * The two-tab bar on the message page. The layout supplies the tab01 and tab02 views. Selection
 * sets a tab's text to the focus colour and deselection sets it to the unfocus colour.
 * setDotVisible changes the visibility of one of the two dots. Because each tab view is cast to
 * TextView, both ids must name TextViews.
 */
package com.galrotec.vbook.app.view.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.clickedtab.ClickedTabBar;

/**
 * 消息页面Tab
 */
public class MsgTabBar extends ClickedTabBar {

    @ViewInject
    private View imgdot01;

    @ViewInject
    private View imgdot02;

    public MsgTabBar(Context context) {
        super(context);
    }

    public MsgTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.view_message_tabbar;
    }

    @Override
    protected final int[] getTabIds() {
        // These ids name the two tabs that the base class switches between.
        return new int[] { R.id.tab01, R.id.tab02 };
    }

    @Override
    protected final void onTabSelected(int position, View tabView) {
        ((TextView) tabView).setTextColor(getResources().getColor(R.color.widget_tabbar_focus_fg));
    }

    @Override
    protected final void onTabDeselected(int position, View tabView) {
        ((TextView) tabView).setTextColor(getResources().getColor(R.color.widget_tabbar_unfocus_fg));
    }

    /**
     * Position 1 targets the second dot. Any other value, including an out-of-range one, targets
     * the first. The visibility is passed straight to View.setVisibility, for example View.GONE.
     */
    public final void setDotVisible(int position, int visibility) {
        if (position == 1) {
            imgdot02.setVisibility(visibility);
        } else {
            imgdot01.setVisibility(visibility);
        }
    }
}
