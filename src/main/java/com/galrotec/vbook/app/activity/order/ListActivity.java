/*
 * Shows orders in a switchable tab layout: five titles are set on the tab bar, OrderTabBarProvider
 * supplies the tab bar's action and OrderTabListener handles the tab container. The per-tab
 * ListView instances are not created in this class; outside code stores up to three of them
 * through the static setters and reads them back with the getters. When a screen started with
 * request code 1003 returns RESULT_OK, every stored list is refreshed.
 */
package com.galrotec.vbook.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.order.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;
import com.galrotec.vbook.widget.switchtab.SwitchTabBar;
import com.galrotec.vbook.widget.switchtab.SwitchTabView;

import unnamed.OrderListCloseListener;
import unnamed.OrderTabBarProvider;
import unnamed.OrderTabListener;

/**
 * 订单列表
 */
public class ListActivity extends BaseActivity {

    @ViewInject
    private SwitchTabBar uvtabbar;
    @ViewInject
    private SwitchTabView uvtabcontainer;
    @ViewInject
    private TitleBar titlebar;

    /**
     * Three slots filled from outside through the setters; any may be null until set, which
     * onActivityResult checks before refreshing.
     */
    private ListView orderListFirst;
    private ListView orderListSecond;
    private ListView orderListThird;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        //注册TitleBar监听
        titlebar.setOnLeftClickListener(new OrderListCloseListener(this));
        //注册订单列表切换Pager监听
        uvtabbar.setTabAction(new OrderTabBarProvider(this));
        // The tab bar and the content container get separate handlers, one built from
        // OrderTabBarProvider and one from OrderTabListener, both holding this activity.
        uvtabcontainer.setSwitchTabAction2(new OrderTabListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        //设置TabBar
        String[] ss = new String[]{
                getString(R.string.order_list_all),
                getString(R.string.order_list_0),
                getString(R.string.order_list_1),
                getString(R.string.order_list_2),
                getString(R.string.order_list_4)
        };
        uvtabbar.setTitles(ss);
    }

    /**
     * Static accessors expose the private tab views and list slots to code outside the class.
     */
    public static SwitchTabView getTabContainer(ListActivity activity) {
        return activity.uvtabcontainer;
    }

    public static void setOrderListFirst(ListActivity activity, ListView uvorderlist) {
        activity.orderListFirst = uvorderlist;
    }

    public static ListView getOrderListFirst(ListActivity activity) {
        return activity.orderListFirst;
    }

    public static void setOrderListSecond(ListActivity activity, ListView uvorderlist) {
        activity.orderListSecond = uvorderlist;
    }

    public static ListView getOrderListSecond(ListActivity activity) {
        return activity.orderListSecond;
    }

    public static void setOrderListThird(ListActivity activity, ListView uvorderlist) {
        activity.orderListThird = uvorderlist;
    }

    public static ListView getOrderListThird(ListActivity activity) {
        return activity.orderListThird;
    }

    public static SwitchTabBar getTabBar(ListActivity activity) {
        return activity.uvtabbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1003:
                // Each list is refreshed only if its slot has been set; an unset slot is skipped
                // rather than causing a NullPointerException.
                if (resultCode == Activity.RESULT_OK) {
                    if (orderListFirst != null) {
                        orderListFirst.refresh();
                    }
                    if (orderListSecond != null) {
                        orderListSecond.refresh();
                    }
                    if (orderListThird != null) {
                        orderListThird.refresh();
                    }
                }
                break;

            default:
                break;
        }
    }
}
