/*
 * Shows one refund's details in a loading layout whose content view is a DetailView. Each time
 * loading data is applied, refreshData first renders the Refund held in refundEntity and then asks
 * RefundApi for fresh details, with RefundInfoCallback handling the reply. refundEntity must be
 * set before that happens, because its id is read without a null check. Static helpers expose the
 * view's state and start the cancel, confirm-cancel and send-back flows. DetailView maps a Refund
 * onto injected widgets, showing fee, express and button rows according to the refund type and
 * status.
 */
package com.galrotec.vbook.app.view.refund;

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
import com.galrotec.vbook.app.activity.refund.SendbackActivity;
import com.galrotec.vbook.app.view.refund.pic.GridView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MScrollView;
import com.galrotec.vbook.widget.loading.LoadingLayout;

import unnamed.DialogUtils;
import unnamed.RefundBookView;
import unnamed.RefundApi;
import unnamed.RefundCancelCallback;
import unnamed.RefundInfoCallback;
import unnamed.RefundDeleteClickListener;
import unnamed.CopyCustomerExpressClickListener;
import unnamed.TraceCustomerExpressClickListener;
import unnamed.CopyStoreExpressClickListener;
import unnamed.TraceStoreExpressClickListener;
import unnamed.RefundActionClickListener;
import unnamed.RefundViewClickListener;
import unnamed.Refund.RefundStatus;
import unnamed.Refund;
import unnamed.StringUtils;
import unnamed.TaskRegistry;

/**
 * 退款详情视图
 * 
 */
public class RefundView extends LoadingLayout {

	/**
	 * Public and read back through getCallback; nothing in this class assigns it.
	 */
	public SendbackListener callback;
	/**
	 * Must be non-null before refreshData runs, since its id is sent with each detail request.
	 */
	public Refund refundEntity;
	/**
	 * Created lazily by refreshData or loadRefund, whichever runs first, and shared by both
	 * afterwards.
	 */
	private RefundApi refundService;

	public RefundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final View createContentView() {
		// Kept so refreshData can push data into it; until the base class calls this method the
		// field is null.
		detailView = new DetailView(mContext);
		return detailView;
	}

	private DetailView detailView;

	@Override
	public final void onApplyLoadingData() {
		super.onApplyLoadingData();
		refreshData();
	}

	public final void refreshData() {
		// The refund already held is rendered before the request, so the content shows existing
		// data while new details load; the null check covers calls made before the content view
		// exists.
		if (detailView != null) {
			detailView.onDataLoaded(refundEntity);
		}
		if (refundService == null) {
			// The Context is passed as the registry only when it implements TaskRegistry;
			// otherwise the service gets null.
			TaskRegistry registry = null;
			if (mContext instanceof TaskRegistry) {
				registry = (TaskRegistry) mContext;
			}
			refundService = new RefundApi(registry);
		}
		gotoLoading();
		refundService.getRefundDetail(refundEntity.id,
				new RefundInfoCallback(this));
	}

	@Override
	protected final boolean hideContentOnAction() {
		return false;
	}

	/**
	 * Cancels the refund passed in, not necessarily refundEntity; the service is created lazily as
	 * in refreshData, and RefundCancelCallback gets this view and that refund.
	 */
	public static void loadRefund(final RefundView outer, Refund refund) {
		if (outer.refundService == null) {
			TaskRegistry registry = null;
			if (outer.mContext instanceof TaskRegistry) {
				registry = (TaskRegistry) outer.mContext;
			}
			outer.refundService = new RefundApi(registry);
		}
		outer.gotoLoading();
		outer.refundService.cancelRefund(refund.id,
				new RefundCancelCallback(outer, refund));
	}

	/**
	 * Only shows the confirmation dialog; RefundDeleteClickListener is handed this view and the
	 * refund so it can act on the user's choice.
	 */
	public static void confirmCancel(final RefundView outer, Refund refund) {
		DialogUtils.showConfirmDialog(outer.mContext, R.string.orderrefund_action_cancel_confirm,
				new RefundDeleteClickListener(outer, refund));
	}

	/**
	 * The Context is cast to Activity, so this view must be hosted by an Activity. The refund
	 * travels as the "entity" extra, and the result returns to that Activity with request code
	 * 1003.
	 */
	public static void startSendback(RefundView outer, Refund refund) {
		Activity ctx = (Activity) outer.mContext;
		Intent intent = new Intent(ctx, SendbackActivity.class);
		intent.putExtra("entity", refund);
		ctx.startActivityForResult(intent, 1003);
	}

	public static SendbackListener getCallback(RefundView v) {
		return v.callback;
	}

	public static DetailView getDetailView(RefundView v) {
		return v.detailView;
	}

	public static Refund getRefund(RefundView v) {
		return v.refundEntity;
	}

	public static void setRefund(RefundView v, Refund refund) {
		v.refundEntity = refund;
	}

	public static interface SendbackListener {
		public void onSendbackResult(Refund refund);
	}

	/**
	 * Declared as an inner class, so each instance is tied to the RefundView that created it,
	 * which getOwner returns.
	 */
	public final class DetailView extends MScrollView<Refund> {

		@ViewInject
		private TextView tvrefundno;
		@ViewInject
		private TextView tvstatus;
		@ViewInject
		private TextView tvcreatetime;
		@ViewInject
		private TextView tvtype;
		@ViewInject
		private TextView tvreason;
		@ViewInject
		private GridView uvcustomerpic;
		@ViewInject
		private TextView tvcustomerremark;
		@ViewInject
		private TextView tvcustomerexpress;
		@ViewInject
		private TextView tvcustomerexpresstrace;
		@ViewInject
		private TextView tvcustomerexpresscopy;
		@ViewInject
		private TextView tvcustomerexpresstip;
		@ViewInject
		private TextView tvfreight;
		@ViewInject
		private TextView tvtotal;
		@ViewInject
		private TextView tvfeetip0;
		@ViewInject
		private TextView tvfeetip1;
		@ViewInject
		private TextView tvfeetip2;
		@ViewInject
		private TextView tvfeetip3;
		@ViewInject
		private TextView tvstoreexpresstip;
		@ViewInject
		private TextView tvstoreexpresstrace;
		@ViewInject
		private TextView tvstoreexpresscopy;
		@ViewInject
		private TextView tvstoreexpress;
		@ViewInject
		private TextView tvstoreremark;
		@ViewInject
		private LinearLayout llbooks;
		@ViewInject
		private Button btnsendback;
		@ViewInject
		private Button btncancel;

		public DetailView(Context context) {
			super(context);
		}

		/**
		 * These static accessors let the listener classes built in onBindListener reach the data,
		 * the owning RefundView and the Context.
		 */
		public static Refund getData(DetailView dv) {
			return dv.data;
		}

		public static RefundView getRefundView(DetailView dv) {
			return dv.getOwner();
		}

		public static Context getViewContext(DetailView dv) {
			return dv.mContext;
		}

		private RefundView getOwner() {
			return RefundView.this;
		}

		@Override
		protected final int getLayoutId() {
			return R.layout.view_refund_detail;
		}

		/**
		 * Reads data without a null check, so the base class must have set data before calling
		 * this.
		 */
		@Override
		public final void onApplyData() {
			this.tvrefundno.setText(data.id);
			this.tvstatus
					.setText(RefundStatus.fromValue(data.status).toString());
			this.tvcreatetime.setText(StringUtils.formatTime(data.time));
			this.tvtype.setText(Refund.RefundType.fromValue(data.type).toString());
			this.tvreason.setText(data.reason);
			this.tvfreight.setText(StringUtils.formatPrice(data.freight, false));
			this.tvtotal.setText(StringUtils.formatPrice(data.totalfee, false));
			// Nothing here makes the fee rows visible again. Once a goods refund hides them, a
			// later refund of another type shown in the same view keeps them hidden.
			if (data.type == Refund.RefundType.goods.getValue()) {
				this.tvfeetip0.setVisibility(View.GONE);
				this.tvfeetip1.setVisibility(View.GONE);
				this.tvfeetip2.setVisibility(View.GONE);
				this.tvfeetip3.setVisibility(View.GONE);
				this.tvfreight.setVisibility(View.GONE);
				this.tvtotal.setVisibility(View.GONE);
			}
			// 买家端信息是否可见
			if (data.customer != null) {
				this.tvcustomerremark.setText(data.customer.remark);
				this.uvcustomerpic.setData(data.customer.getPicArrayList());
				// Customer return-express rows appear for feegoods and goods refunds. Copy and
				// trace links are shown only when the express value is non-empty. When customer is
				// null, all of these widgets keep their previous state.
				if (data.type == Refund.RefundType.feegoods.getValue()
						|| data.type == Refund.RefundType.goods.getValue()) {

					this.tvcustomerexpresstip.setVisibility(View.VISIBLE);
					this.tvcustomerexpress.setVisibility(View.VISIBLE);
					this.tvcustomerexpress.setText(data.customer.express
							.toString());
					if (!data.customer.express.isEmpty()) {
						this.tvcustomerexpresscopy.setVisibility(View.VISIBLE);
						this.tvcustomerexpresstrace.setVisibility(View.VISIBLE);
					} else {
						this.tvcustomerexpresscopy.setVisibility(View.GONE);
						this.tvcustomerexpresstrace.setVisibility(View.GONE);
					}
				} else {
					this.tvcustomerexpresstip.setVisibility(View.GONE);
					this.tvcustomerexpress.setVisibility(View.GONE);
					this.tvcustomerexpresscopy.setVisibility(View.GONE);
					this.tvcustomerexpresstrace.setVisibility(View.GONE);
				}
			}
			if (data.store != null) {
				this.tvstoreremark.setText(data.store.remark);
				// Unlike the customer block, store express is shown only for goods refunds;
				// feegoods refunds hide it.
				if (data.type == Refund.RefundType.goods.getValue()) {
					this.tvstoreexpresstip.setVisibility(View.VISIBLE);
					this.tvstoreexpress.setVisibility(View.VISIBLE);
					this.tvstoreexpress.setText(data.store.express.toString());
					if (!data.store.express.isEmpty()) {
						this.tvstoreexpresscopy.setVisibility(View.VISIBLE);
						this.tvstoreexpresstrace.setVisibility(View.VISIBLE);
					} else {
						this.tvstoreexpresscopy.setVisibility(View.GONE);
						this.tvstoreexpresstrace.setVisibility(View.GONE);
					}
				} else {
					this.tvstoreexpresstip.setVisibility(View.GONE);
					this.tvstoreexpress.setVisibility(View.GONE);
					this.tvstoreexpresscopy.setVisibility(View.GONE);
					this.tvstoreexpresstrace.setVisibility(View.GONE);
				}
			}
			// Rows are reused by position, and only the shortfall is added. With 2 existing
			// children and 3 books, both children are reused and one is appended. With 3 children
			// and 1 book, the first is filled and the other two are hidden. Every child is cast to
			// RefundBookView, so llbooks must hold nothing else.
			if (data.books != null) {
				for (int i = 0; i < data.books.size(); i++) {
					RefundBookView bookView = null;
					if (i < llbooks.getChildCount()) {
						bookView = (RefundBookView) llbooks.getChildAt(i);
					} else {
						bookView = new RefundBookView(mContext);
						llbooks.addView(bookView, new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.WRAP_CONTENT));
					}
					bookView.setVisibility(View.VISIBLE);
					bookView.setData(data.books.get(i));
				}
				for (int i = data.books.size(); i < llbooks.getChildCount(); i++) {
					llbooks.getChildAt(i).setVisibility(View.GONE);
				}
			}
			// Send-back is offered only while the status is apply and the refund involves
			// returning goods, meaning type feegoods or goods.
			if (data.status == RefundStatus.apply.getValue()
					&& (data.type == Refund.RefundType.feegoods.getValue() || data.type == Refund.RefundType.goods
							.getValue())) {
				this.btnsendback.setVisibility(View.VISIBLE);
			} else {
				this.btnsendback.setVisibility(View.GONE);
			}
			// 退款状态为 ready、apply、sendback 时，可取消
			if (data.status == RefundStatus.ready.getValue()
					|| data.status == RefundStatus.apply.getValue()
					|| data.status == RefundStatus.sendback.getValue()) {
				this.btncancel.setVisibility(View.VISIBLE);
			} else {
				this.btncancel.setVisibility(View.GONE);
			}
		}

		@Override
		protected final void onBindListener() {
			super.onBindListener();
			this.tvcustomerexpresscopy
					.setOnClickListener(new CopyCustomerExpressClickListener(
							this));
			this.tvcustomerexpresstrace
					.setOnClickListener(new TraceCustomerExpressClickListener(
							this));
			this.tvstoreexpresscopy
					.setOnClickListener(new CopyStoreExpressClickListener(this));
			this.tvstoreexpresstrace
					.setOnClickListener(new TraceStoreExpressClickListener(
							this));
			this.btnsendback.setOnClickListener(new RefundActionClickListener(
					this));
			this.btncancel.setOnClickListener(new RefundViewClickListener(this));
		}
	}

}
