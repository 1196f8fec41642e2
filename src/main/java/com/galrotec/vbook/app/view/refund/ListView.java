/*
 * Shows a pull-to-refresh list of refunds. Every row is a RefundItemView wired to the one
 * RefundListListener the list holds. Pages come from an OrderTraceApi that is created on first use
 * and then reused. The same lazy pattern builds the RefundApi used by loadRefund; both pass the
 * hosting Context as the TaskRegistry when it implements that interface, and null otherwise.
 */
package com.galrotec.vbook.app.view.refund;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import unnamed.CachedPostTask;
import unnamed.CancelRefundCallback;
import unnamed.DataCallback;
import unnamed.OrderTraceApi;
import unnamed.PageLoader;
import unnamed.RefundApi;
import unnamed.RefundItemView;
import unnamed.RefundListListener;
import unnamed.Refund;
import unnamed.TaskRegistry;

/**
 * 退款单列表视图
 * 
 */
public class ListView extends LoadingPullToRefreshListView<Refund> {
	@Override
	public final DataCallback getItemRenderer(int viewtype) {
		// A new row view is built per call, but every row shares the same listener, so row clicks
		// all arrive at the listener bound to this list.
		RefundItemView view = new RefundItemView(mContext);
		view.listener = listener;
		return view;
	}

	@Override
	public final PageLoader createDataSource() {
		return initDataSource();
	}

	@Override
	protected final boolean hideContentOnAction() {
		return false;
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context) {
		super(context);
	}

	public static Context contextOf(ListView v) {
		return v.mContext;
	}

	/**
	 * Builds the source once; because createDataSource delegates here, every later call returns
	 * the same OrderTraceApi.
	 */
	public CachedPostTask<Refund> initDataSource() {
		if(dataSource == null) {
			TaskRegistry registry = null;
			if(mContext instanceof TaskRegistry) {
				registry = (TaskRegistry) mContext;
			}
			dataSource = new OrderTraceApi(registry);
		}
		return dataSource;
	}
	
	private RefundActionListener listener = new RefundListListener(this);
	private RefundApi refundService;
	public OrderTraceApi dataSource;

	/**
	 * The loading state is entered before the cancel request starts, and CancelRefundCallback
	 * receives both this list and the refund for the reply.
	 */
	public static void loadRefund(final ListView outer, Refund refund) {
		if(outer.refundService == null) {
			TaskRegistry registry = null;
			if(outer.mContext instanceof TaskRegistry) {
				registry = (TaskRegistry) outer.mContext;
			}
			outer.refundService = new RefundApi(registry);
		}
		outer.gotoLoading();
		outer.refundService.cancelRefund(refund.id,
				new CancelRefundCallback(outer, refund));
	}
	
	public static interface RefundActionListener {
		public void onItemClick(Refund refund);
		public void onItemLongClick(Refund refund);
	}
}
