/*
 * The message home page, with two tabs. Position 1 holds the order list (type 1), and every other
 * position holds the system list (type 0). Each list is created once and kept. onApplyData shows
 * or hides each tab's dot from the unread counts held by LoginManager, casting the inherited
 * tabBar to MsgTabBar, so the layout's tab bar must be one. The title bar's right button triggers
 * the mark-all listener. The static loadMessages puts the matching list into loading and asks a
 * lazily created MessageApi for that type, and onLoadSuccess moves the same list back to the
 * successful state. refresh refreshes whichever lists already exist.
 */
package com.galrotec.vbook.app.view.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.message.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.clickedtab.ClickedTabView;

import unnamed.MessageApi;
import unnamed.MessageMarkAllCallback;
import unnamed.MessageMarkAllClickListener;
import unnamed.UnreadCount;
import unnamed.LoginManager;

/**
 * 消息首页
 */
public class IndexView extends ClickedTabView {

    @ViewInject
    private View titlebar_tvright;

    /**
     * Both stay null until createTabView first builds them, so every method that uses them checks
     * for null.
     */
    private ListView systemList, orderList;

    private MessageApi messageLoader;

    public IndexView(Context context) {
        super(context);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.view_main_message;
    }

    @Override
    protected final int getTabCount() {
        // Two tabs, matching the two lists in createTabView and the two dots in MsgTabBar.
        return 2;
    }

    @Override
    protected final View createTabView(int position) {
        View view = null;
        // Only position 1 gives the order list. 0 and any other value fall to default and give the
        // system list. The cache means repeated calls return the same view.
        switch (position) {
            case 1:
                if (orderList == null) {
                    orderList = new ListView(mContext);
                    orderList.setType(1);
                }
                view = orderList;
                break;
            default:
                if (systemList == null) {
                    systemList = new ListView(mContext);
                    systemList.setType(0);
                }
                view = systemList;
                break;
        }
        return view;
    }

    @Override
    public final void onApplyData() {
        super.onApplyData();
        UnreadCount unread = LoginManager.get().unread;
        // With no counts at all, both dots are hidden.
        if (unread != null) {
            // Each dot is shown only for a count above zero. For example, system 3 and order 0
            // show the first dot and hide the second.
            if (unread.system > 0) {
                ((MsgTabBar) tabBar).setDotVisible(0, View.VISIBLE);
            } else {
                ((MsgTabBar) tabBar).setDotVisible(0, View.GONE);
            }
            if (unread.order > 0) {
                ((MsgTabBar) tabBar).setDotVisible(1, View.VISIBLE);
            } else {
                ((MsgTabBar) tabBar).setDotVisible(1, View.GONE);
            }
        } else {
            ((MsgTabBar) tabBar).setDotVisible(0, View.GONE);
            ((MsgTabBar) tabBar).setDotVisible(1, View.GONE);
        }
    }

    @Override
    protected final void onBindListener() {
        super.onBindListener();
        titlebar_tvright.setOnClickListener(new MessageMarkAllClickListener(IndexView.this));
    }

    /**
     * A list that createTabView has not yet built is skipped.
     */
    public final void refresh() {
        if (systemList != null) {
            systemList.refresh();
        }

        if (orderList != null) {
            orderList.refresh();
        }
    }

    public static void loadMessages(IndexView view, int type) {
        if (view.messageLoader == null) {
            // Created with a null registry, unlike the list apis, which pass the context when it
            // is a TaskRegistry.
            view.messageLoader = new MessageApi(null);
        }

        // Uses the same type-to-list mapping as createTabView. If the matching list is not built
        // yet, it gets no loading state, but the request below is still sent.
        if (type == 1) {
            if (view.orderList != null) {
                view.orderList.gotoLoading();
            }
        } else {
            if (view.systemList != null) {
                view.systemList.gotoLoading();
            }
        }
        // The callback gets this view and the type, so it can call onLoadSuccess for the same
        // list.
        view.messageLoader.loadMessages(type, new MessageMarkAllCallback(view, type));
    }

    public final void setCallback(Void v) {
        setData(v);
    }

    public static Context getContext(IndexView view) {
        return view.mContext;
    }

    public static int getCurrentTab(IndexView view) {
        return view.getCurrentIndex();
    }

    /**
     * Mirrors the branch in loadMessages, so success returns the same list that was put into
     * loading.
     */
    public static void onLoadSuccess(IndexView view, int type) {
        if (type == 1) {
            if (view.orderList != null) {
                view.orderList.gotoSuccessful();
            }
        } else {
            if (view.systemList != null) {
                view.systemList.gotoSuccessful();
            }
        }
    }
}
