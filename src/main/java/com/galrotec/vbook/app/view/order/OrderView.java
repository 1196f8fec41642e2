/*
 * The order detail screen. It is a loading layout whose content is an inner DetailView, which
 * renders the order and shows only the action buttons that its status allows. reload first renders
 * the current order, then fetches it again through a lazily created OrderApi with an
 * OrderInfoCallback, so order must be set beforehand through setOrder or the public field. The
 * button listeners are built around the DetailView and reach back through its static accessors to
 * the static helpers here. Those helpers show a confirm dialog, start PayActivity, or enter the
 * loading state and send an OrderApi request whose callback receives this view.
 */
package com.galrotec.vbook.app.view.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.shopping.PayActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MScrollView;
import com.galrotec.vbook.widget.loading.LoadingLayout;

import unnamed.Book;
import unnamed.DialogUtils;
import unnamed.OrderActionClickListener;
import unnamed.OrderApi;
import unnamed.OrderBookItemView;
import unnamed.OrderCancelButtonListener;
import unnamed.OrderCancelClickListener;
import unnamed.OrderDelayButtonListener;
import unnamed.OrderDelayCallback;
import unnamed.OrderDeleteButtonListener;
import unnamed.OrderDeleteCallback;
import unnamed.OrderInfoCallback;
import unnamed.OrderPayButtonListener;
import unnamed.OrderReceiveButtonListener;
import unnamed.OrderRefundClickListener;
import unnamed.OrderRefundOpener;
import unnamed.OrderReceivedClickListener;
import unnamed.OrderRemoveClickListener;
import unnamed.OrderUpdateCallback;
import unnamed.Order;
import unnamed.Order.OrderStatus;
import unnamed.StringUtils;
import unnamed.TaskRegistry;
import unnamed.CopyExpressClickListener;
import unnamed.TraceExpressClickListener;

/**
 * 订单详情
 */
public class OrderView extends LoadingLayout {

    /**
     * Created in createContentView, so it is null until the base class asks for content.
     */
    private DetailView detailView;

    /**
     * Must be non-null before reload runs, because reload reads order.orderid without checking.
     */
    public Order order;

    /**
     * Nothing in this class assigns it. It is read through getListener.
     */
    public OrderActionListener listener;

    private OrderApi orderApi;

    public OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createContentView() {
        detailView = new DetailView(mContext);
        return detailView;
    }

    @Override
    protected final boolean hideContentOnAction() {
        return false;
    }

    @Override
    public final void onApplyLoadingData() {
        super.onApplyLoadingData();
        // Every time loading data is applied, the current order is shown and then fetched again.
        reload();
    }

    public final void reload() {
        // If the content view is not built yet, the order is not rendered, but the fetch below
        // still runs.
        if (detailView != null) {
            detailView.onDataLoaded(order);
        }

        // Built once and reused by reload and by every static helper that sends a request.
        if (this.orderApi == null) {
            TaskRegistry registry = null;
            if (this.mContext instanceof TaskRegistry) {
                registry = (TaskRegistry) this.mContext;
            }
            this.orderApi = new OrderApi(registry);
        }
        gotoLoading();
        // OrderInfoCallback gets this view, so it can reach the order and the detail view for the
        // fetched result.
        orderApi.loadOrder(order.orderid, new OrderInfoCallback(OrderView.this));
    }

    public interface OrderActionListener {

        void onOrderAction(Order order);
    }

    public interface BookListener {

        void onBookClick(Book book);
    }

    /**
     * A scroll view bound to one Order. It is reused across reloads, so onApplyData must reset
     * every view whose state depends on the order.
     */
    public final class DetailView extends MScrollView<Order> {

        @ViewInject
        private TextView tvorderno;

        @ViewInject
        private TextView tvstatus;

        @ViewInject
        private TextView tvcreatetime;

        @ViewInject
        private TextView tvpaytype;

        @ViewInject
        private TextView tvfreight;

        @ViewInject
        private TextView tvfreightrefunded;

        @ViewInject
        private TextView tvnumber;

        @ViewInject
        private TextView tvtotal;

        @ViewInject
        private TextView tvaddr;

        @ViewInject
        private TextView tvdelivery;

        @ViewInject
        private TextView tvautoreceive;

        @ViewInject
        private TextView tvinvoice;

        @ViewInject
        private TextView tvremark;

        @ViewInject
        private TextView tvstoreremark;

        @ViewInject
        private TextView tvpaytime;

        @ViewInject
        private TextView tvsendtime;

        @ViewInject
        private TextView tvsendexpress;

        @ViewInject
        private TextView tvreceivetime;

        @ViewInject
        private TextView tvcanceltime;

        @ViewInject
        private LinearLayout llbooks;

        @ViewInject
        private TextView btncopy;

        @ViewInject
        private TextView btntrace;

        @ViewInject
        private Button btnrefundall;

        @ViewInject
        private Button btnreceive;

        @ViewInject
        private Button btnpay;

        @ViewInject
        private Button btndelay;

        @ViewInject
        private TextView btndelete;

        @ViewInject
        private Button btncancel;

        /**
         * One OrderRefundOpener instance is shared by every book row.
         */
        private BookListener bookListener = new OrderRefundOpener(DetailView.this);

        public DetailView(Context context) {
            super(context);
        }

        @Override
        protected final int getLayoutId() {
            return R.layout.view_order_detail;
        }

        @Override
        protected final void onApplyData() {
            tvorderno.setText(data.orderid);
            // The numeric status is mapped to its enum through fromValue, and the enum's toString
            // is displayed.
            tvstatus.setText(OrderStatus.fromValue(data.status).toString());
            tvcreatetime.setText(StringUtils.formatTime(data.time));
            tvpaytype.setText(data.paytype);
            tvfreight.setText(StringUtils.formatPrice(data.freight, false));
            tvfreightrefunded.setVisibility(data.freightrefund == 1 ? View.VISIBLE : View.GONE);
            tvnumber.setText(String.valueOf(data.getProductNumber()));
            tvtotal.setText(StringUtils.formatPrice(data.totalfee, false));
            // When addr is null the address text is left as it was, so a reused view can keep text
            // from an earlier bind.
            if (data.addr != null) {
                tvaddr.setText(data.addr.toString());
            }
            tvdelivery.setText(data.getDeliveryTime());
            tvinvoice.setText(data.getInvoice());
            tvremark.setText(data.remark);
            tvstoreremark.setText(data.storeremark);
            tvpaytime.setText(StringUtils.formatTime(data.paytime));
            tvsendtime.setText(StringUtils.formatTime(data.sendtime));
            // With sendexpress null, the express text and the copy and trace buttons keep whatever
            // state they had before.
            if (data.sendexpress != null) {
                tvsendexpress.setText(data.sendexpress.toString());
                boolean haveNo = !data.sendexpress.isEmpty();
                btncopy.setVisibility(View.VISIBLE);
                btntrace.setVisibility(View.VISIBLE);
            }
            tvreceivetime.setText(StringUtils.formatTime(data.receivetime));
            tvcanceltime.setText(StringUtils.formatTime(data.canceltime));

            if (data.books != null) {
                // Existing child rows are reused by index, and new ones are appended only when the
                // order has more books than there are rows. For example, 3 rows and 2 books reuse
                // rows 0 and 1, and the loop after this one hides row 2.
                for (int i = 0; i < data.books.size(); i++) {
                    OrderBookItemView view;
                    if (i < llbooks.getChildCount()) {
                        view = (OrderBookItemView) llbooks.getChildAt(i);
                    } else {
                        view = new OrderBookItemView(mContext);
                        llbooks.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));
                    }
                    view.setVisibility(View.VISIBLE);
                    view.listener = bookListener;
                    view.onDataLoaded(data.books.get(i));
                    // The refund button follows the whole order's canRefundOrderDetail, so it is
                    // the same for every book row.
                    view.updateRefundVisibility(data.canRefundOrderDetail());
                }

                // Rows beyond the book count are hidden rather than removed, so a later bind with
                // more books can reuse them.
                for (int i = data.books.size(); i < llbooks.getChildCount(); i++) {
                    llbooks.getChildAt(i).setVisibility(View.GONE);
                }
            }

            // Refund-all, like receive below, appears only in the send status.
            if (data.status == OrderStatus.send.getValue()) {
                btnrefundall.setVisibility(View.VISIBLE);
            } else {
                btnrefundall.setVisibility(View.GONE);
            }

            if (data.status == OrderStatus.ready.getValue()) {
                btnpay.setVisibility(View.VISIBLE);
            } else {
                btnpay.setVisibility(View.GONE);
            }

            // Delay and the auto-receive text are only considered in the send status. Outside it,
            // all three views are hidden.
            if (data.status == OrderStatus.send.getValue()) {
                btnreceive.setVisibility(View.VISIBLE);
                if (data.canfreightdelay == 1) {
                    btndelay.setVisibility(View.VISIBLE);
                } else {
                    btndelay.setVisibility(View.GONE);
                }
                if (data.autoreceivetime > 0) {
                    tvautoreceive.setVisibility(View.VISIBLE);
                    // autoreceivetime is formatted as a duration into the order_autoreceive
                    // string. A value of zero or less hides the line.
                    tvautoreceive.setText(getResources().getString(R.string.order_autoreceive, StringUtils.formatDuration(data.autoreceivetime)));
                } else {
                    tvautoreceive.setVisibility(View.GONE);
                }
            } else {
                btnreceive.setVisibility(View.GONE);
                btndelay.setVisibility(View.GONE);
                tvautoreceive.setVisibility(View.GONE);
            }

            // Cancel is shown only in the pay status, while pay itself is shown only in ready.
            if (data.status == OrderStatus.pay.getValue()) {
                btncancel.setVisibility(View.VISIBLE);
            } else {
                btncancel.setVisibility(View.GONE);
            }

            // Delete is offered only for the three terminal-looking statuses: cancel, close and
            // refunded.
            if (data.status == OrderStatus.cancel.getValue() || data.status == OrderStatus.close.getValue()
                    || data.status == OrderStatus.refunded.getValue()) {
                btndelete.setVisibility(View.VISIBLE);
            } else {
                btndelete.setVisibility(View.GONE);
            }
        }

        @Override
        protected final void onBindListener() {
            super.onBindListener();
            // Every listener is built around this DetailView and uses the static accessors below
            // to reach the order and the enclosing OrderView.
            btncopy.setOnClickListener(new CopyExpressClickListener(DetailView.this));
            btntrace.setOnClickListener(new TraceExpressClickListener(DetailView.this));
            btnrefundall.setOnClickListener(new OrderRefundClickListener(DetailView.this));
            btndelay.setOnClickListener(new OrderDelayButtonListener(DetailView.this));
            btnpay.setOnClickListener(new OrderPayButtonListener(DetailView.this));
            btnreceive.setOnClickListener(new OrderReceiveButtonListener(DetailView.this));
            btncancel.setOnClickListener(new OrderCancelButtonListener(DetailView.this));
            btndelete.setOnClickListener(new OrderDeleteButtonListener(DetailView.this));
        }

        private OrderView outerView() {
            return OrderView.this;
        }

        public static Context getContext(OrderView.DetailView dv) {
            return dv.mContext;
        }

        /**
         * Returned as Object, so callers must cast it to Order.
         */
        public static Object getData(OrderView.DetailView dv) {
            return dv.data;
        }

        /**
         * getOuterView and getView both return the same enclosing OrderView.
         */
        public static OrderView getOuterView(OrderView.DetailView dv) {
            return dv.outerView();
        }

        public static OrderView getView(OrderView.DetailView dv) {
            return dv.outerView();
        }
    }

    public static OrderView.DetailView getDetailView(OrderView view) {
        return view.detailView;
    }

    /**
     * Enters loading, then sends orderApi.cancelOrder for the id. The callback gets this view.
     */
    public static void deleteOrder(OrderView view, String orderId) {
        if (view.orderApi == null) {
            TaskRegistry registry = null;
            if (view.mContext instanceof TaskRegistry) {
                registry = (TaskRegistry) view.mContext;
            }
            view.orderApi = new OrderApi(registry);
        }
        view.gotoLoading();
        view.orderApi.cancelOrder(orderId, new OrderDeleteCallback(view));
    }

    /**
     * Sends whatever status the caller passes. OrderUpdateCallback gets the view.
     */
    public static void changeStatus(OrderView view, String orderId, OrderStatus status) {
        if (view.orderApi == null) {
            TaskRegistry registry = null;
            if (view.mContext instanceof TaskRegistry) {
                registry = (TaskRegistry) view.mContext;
            }
            view.orderApi = new OrderApi(registry);
        }
        view.gotoLoading();
        view.orderApi.updateOrderStatus(orderId, status, new OrderUpdateCallback(view));
    }

    public static void delayReceive(OrderView view, Order order) {
        // Only shows a confirmation dialog. OrderActionClickListener is built with the view and
        // the order.
        DialogUtils.showConfirm(view.mContext, view.getResources().getString(R.string.order_action_delay_confirm),
                new OrderActionClickListener(view, order));
    }

    public static OrderActionListener getListener(OrderView view) {
        return view.listener;
    }

    /**
     * Despite the name, this asks the server to delay the order's receipt.
     */
    public static void cancelOrder(OrderView view, String orderId) {
        if (view.orderApi == null) {
            TaskRegistry registry = null;
            if (view.mContext instanceof TaskRegistry) {
                registry = (TaskRegistry) view.mContext;
            }
            view.orderApi = new OrderApi(registry);
        }
        view.gotoLoading();
        view.orderApi.delayReceipt(orderId, new OrderDelayCallback(view));
    }

    public static void payOrder(OrderView view, Order order) {
        // The order travels as the "entity" extra, so Order must be Parcelable or Serializable for
        // putExtra to accept it. mContext must be an Activity for the cast, and the result comes
        // back under request code 1003.
        Intent intent = new Intent(view.mContext, PayActivity.class);
        intent.putExtra("entity", order);
        ((Activity) view.mContext).startActivityForResult(intent, 1003);
    }

    public static Order getOrder(OrderView view) {
        return view.order;
    }

    /**
     * Like the other confirm helpers, this shows a dialog and passes the view and the order to the
     * click listener.
     */
    public static void confirmReceipt(OrderView view, Order data) {
        DialogUtils.showConfirm(view.mContext, view.getResources().getString(R.string.order_action_received_confirm),
                new OrderReceivedClickListener(view, data));
    }

    /**
     * refresh and loadData are both plain aliases for reload.
     */
    public static void refresh(OrderView view) {
        view.reload();
    }

    public static void loadData(OrderView view) {
        view.reload();
    }

    public static void confirmCancel(OrderView view, Order data) {
        DialogUtils.showConfirm(view.mContext, view.getResources().getString(R.string.order_action_cancel_confirm),
                new OrderCancelClickListener(view, data));
    }

    public static Context getContext(OrderView view) {
        return view.mContext;
    }

    /**
     * Shows the delete confirmation. OrderRemoveClickListener gets the view and the order.
     */
    public static void confirmDelete(OrderView view, Order data) {
        DialogUtils.showConfirm(view.mContext, view.getResources().getString(R.string.order_action_delete_confirm), new OrderRemoveClickListener(view, data));
    }

    /**
     * Sets the order that reload will render and fetch. It must be called before any reload.
     */
    public static void setOrder(OrderView view, Order data) {
        view.order = data;
    }
}
