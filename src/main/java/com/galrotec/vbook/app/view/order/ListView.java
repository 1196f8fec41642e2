/*
 * A pull-to-refresh list of orders filtered by status, with auto-loading turned off. Its paging
 * source is a lazily created OrderListApi, and setStatusFilter writes onto that same instance.
 * Every row is an OrderItemView that shares one OrderListViewListener. The static confirmReceived
 * enters the loading state and asks a lazily created OrderApi to set an order's status to
 * received, passing the list and the order to the callback. Each api gets the context as its
 * TaskRegistry when the context is one, and null otherwise.
 */
package com.galrotec.vbook.app.view.order;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.widget.adapterview.withmodel.MListView;
import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import unnamed.CachedPostTask;
import unnamed.DataCallback;
import unnamed.Order;
import unnamed.Order.OrderStatus;
import unnamed.OrderApi;
import unnamed.OrderItemView;
import unnamed.OrderListApi;
import unnamed.OrderListViewListener;
import unnamed.OrderReceiveCallback;
import unnamed.PageLoader;
import unnamed.TaskRegistry;

/**
 * 订单列表
 */
public class ListView extends LoadingPullToRefreshListView<Order> {

    private OrderListApi adapter;

    private OrderApi orderApi;

    private OrderItemListener itemListener = new OrderListViewListener(ListView.this);

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the adapter on first use. setStatusFilter and createDataSource both go through here,
     * so the filter lands on the source that actually loads.
     */
    private CachedPostTask<Order> getAdapter() {
        if (adapter == null) {
            TaskRegistry registry = null;
            if (mContext instanceof TaskRegistry) {
                registry = (TaskRegistry) mContext;
            }
            adapter = new OrderListApi(registry);
        }
        return adapter;
    }

    /**
     * The filter is stored on the adapter; with auto-loading off, it takes effect at the next load
     * or refresh. A load still running is ended, so that the next refresh is not ignored.
     */
    public final void setStatusFilter(OrderStatus filter) {
        // Called for its side effect, so that adapter is non-null before orderStatus is written.
        getAdapter();
        adapter.orderStatus = filter;
        MListView.finishLoad(listView.contentView);
    }

    @Override
    public final PageLoader createDataSource() {
        return getAdapter();
    }

    @Override
    public final DataCallback getItemRenderer(int type) {
        // The type argument is ignored. Every row gets the shared itemListener.
        OrderItemView item = new OrderItemView(mContext);
        item.listener = itemListener;
        return item;
    }

    @Override
    protected final boolean getAutoLoading() {
        // With auto-loading off, nothing loads until a load or refresh is requested, which gives
        // the caller time to set the filter first.
        return false;
    }

    @Override
    protected final boolean hideContentOnAction() {
        return false;
    }

    public interface OrderItemListener {

        void onOrderClick(Order order);

        void onOrderLongClick(Order order);
    }

    public static Context getContext(ListView lv) {
        return lv.mContext;
    }

    /**
     * Builds orderApi lazily and shares it across calls.
     */
    public static void confirmReceived(ListView lv, Order order) {
        if (lv.orderApi == null) {
            TaskRegistry registry = null;
            if (lv.mContext instanceof TaskRegistry) {
                registry = (TaskRegistry) lv.mContext;
            }
            lv.orderApi = new OrderApi(registry);
        }
        lv.gotoLoading();
        // The status value sent is always OrderStatus.received. The callback gets the list and the
        // order.
        lv.orderApi.updateOrderStatus(order.orderid, OrderStatus.received, new OrderReceiveCallback(lv, order));
    }
}
