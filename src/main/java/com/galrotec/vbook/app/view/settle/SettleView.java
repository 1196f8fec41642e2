/*
 * Shows a checkout screen for an Order: books, freight, item count, total, delivery method,
 * address and invoice, laid out from R.layout.view_settle. loadSettleData sends the order's books,
 * distribute value and address id through an OrderApi built on first use, with a PreorderCallback
 * bound to this view. submitOrder checks the address, copies delivery time and remark into the
 * order, then calls createOrder with a CreateOrderCallback. renderOrder repaints every widget from
 * order. The static methods take the view as an argument and give the listener and callback
 * classes access to its private widgets, order and presenter.
 */
package com.galrotec.vbook.app.view.settle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.loading.LoadingLayout;

import unnamed.Book;
import unnamed.DeviceUtils;
import unnamed.DistributeToggleListener;
import unnamed.AddressSelectClickListener;
import unnamed.InvoiceClickListener;
import unnamed.CreateOrderCallback;
import unnamed.PreorderCallback;
import unnamed.OrderApi;
import unnamed.Order;
import unnamed.SettleBookActionHandler;
import unnamed.SettleBookItemView;
import unnamed.StringUtils;
import unnamed.SubmitOrderClickListener;
import unnamed.TaskRegistry;
import unnamed.ToastUtil;

public class SettleView extends LoadingLayout {

    @ViewInject
    private View rladdr;
    @ViewInject
    private TextView tvaddr;
    @ViewInject
    private TextView btnaddr;
    @ViewInject
    private LinearLayout llbooks;
    @ViewInject
    private TextView tvfreight;
    @ViewInject
    private TextView tvtotal;
    @ViewInject
    private TextView tvnumber;

    @ViewInject
    private RadioButton rbdistribute0;
    @ViewInject
    private RadioButton rbdistribute1;
    @ViewInject
    private RadioButton rbdeliverytime0;
    @ViewInject
    private RadioButton rbdeliverytime1;
    @ViewInject
    private RadioButton rbdeliverytime2;

    @ViewInject
    private CheckBox chkinvoice;
    @ViewInject
    private TextView tvinvoice;

    @ViewInject
    private EditText tvremark;

    @ViewInject
    private Button btncreate;

    public SettleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * loadSettleData, submitOrder, renderOrder and refreshInvoice read this without null checks,
     * so it must be set first; loadSettleData and submitOrder also dereference order.addr, and
     * refreshInvoice dereferences order.invoice.
     */
    public Order order;

    public interface BookActionListener {
        public void onBookEdited(Book book);

        public void onBookCountChanged(Book book);

        public void onBookRemoved(Book book);
    }

    /**
     * Every book row that renderOrder creates gets this same handler as its listener.
     */
    private BookActionListener bookListener = new SettleBookActionHandler(this);

    /**
     * 重新加载结算数据
     */
    public void loadSettleData() {
        // The OrderApi is created on first use, here or in submitOrder, and reused afterward.
        if (settlePresenter == null) {
            TaskRegistry registry = mContext instanceof TaskRegistry ? ((TaskRegistry) mContext) : null;
            settlePresenter = new OrderApi(registry);
        }
        this.gotoLoading();
        // The PreorderCallback is built with this view, so it can reach the order and renderOrder
        // through the static methods.
        settlePresenter.submitCartOrder(order.books, order.distribute, order.addr.id, new PreorderCallback(this));
    }

    private OrderApi settlePresenter = null;

    // 绑定按钮点击事件
    protected void onBindListener() {
        super.onBindListener();
        // 发货方式切换监听
        DistributeToggleListener toggleistener = new DistributeToggleListener(this);
        // Both delivery-method buttons share one DistributeToggleListener, and the address text
        // and the address button share one AddressSelectClickListener.
        rbdistribute0.setOnClickListener(toggleistener);
        rbdistribute1.setOnClickListener(toggleistener);

        // 地址选择监听
        AddressSelectClickListener addrclicklistener = new AddressSelectClickListener(this);
        tvaddr.setOnClickListener(addrclicklistener);
        btnaddr.setOnClickListener(addrclicklistener);

        // 发票选择监听
        chkinvoice.setOnClickListener(new InvoiceClickListener(this));

        // 提交订单监听
        btncreate.setOnClickListener(new SubmitOrderClickListener(this));
    }

    public static void reloadSettleData(SettleView of) {
        of.loadSettleData();
    }

    public static Order getOrder(SettleView of) {
        return of.order;
    }

    public static Context getViewContext(SettleView of) {
        return of.mContext;
    }

    public static RadioButton getDistribute1Button(SettleView of) {
        return of.rbdistribute1;
    }

    public static View getAddrLayout(SettleView of) {
        return of.rladdr;
    }

    public static CheckBox getInvoiceCheckBox(SettleView of) {
        return of.chkinvoice;
    }

    // 校验收货地址后提交订单
    public static void submitOrder(SettleView of) {
        // With distribute 1 and an address that is still a new entity, only a toast asking for an
        // address is shown and nothing is sent; any other distribute value skips the address
        // check.
        if (of.order.distribute == 1 && of.order.addr.isNewEntity()) {
            ToastUtil.showToastMessage(of.getResources().getString(R.string.verifyinput_plsselect,
                    of.getResources().getString(R.string.settle_addr)), 0);
        } else {
            // The buttons are tested in the order 2, 1, 0 and the first checked one wins; if none
            // is checked, order.delivery keeps its earlier value.
            if (of.rbdeliverytime2.isChecked()) {
                of.order.delivery = 2;
            } else if (of.rbdeliverytime1.isChecked()) {
                of.order.delivery = 1;
            } else if (of.rbdeliverytime0.isChecked()) {
                of.order.delivery = 0;
            }
            of.order.remark = of.tvremark.getText().toString();
            if (of.settlePresenter == null) {
                TaskRegistry registry = of.mContext instanceof TaskRegistry ? ((TaskRegistry) of.mContext) : null;
                of.settlePresenter = new OrderApi(registry);
            }
            DeviceUtils.hideSoftInput(of.mContext);
            of.gotoLoading();
            of.settlePresenter.createOrder(of.order, new CreateOrderCallback(of));
        }
    }

    public static void renderOrder(SettleView of) {
        // Existing rows are reused by index, and new ones are created only past the current child
        // count; e.g. 3 books over 5 children fill rows 0 to 2, and the next loop hides rows 3 and
        // 4 instead of removing them.
        for (int i = 0; i < of.order.books.size(); i++) {
            SettleBookItemView litem;
            if (i < of.llbooks.getChildCount()) {
                litem = (SettleBookItemView) of.llbooks.getChildAt(i);
            } else {
                litem = new SettleBookItemView(of.mContext);
                litem.listener = of.bookListener;
                of.llbooks.addView(litem, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
            }
            litem.setVisibility(View.VISIBLE);
            litem.setData(of.order.books.get(i));
        }
        for (int i = of.order.books.size(); i < of.llbooks.getChildCount(); i++) {
            of.llbooks.getChildAt(i).setVisibility(View.GONE);
        }

        of.tvfreight.setText(StringUtils.formatPrice(of.order.freight, false));
        of.tvnumber.setText(String.valueOf(of.order.getProductNumber()));
        of.tvtotal.setText(StringUtils.formatPrice(of.order.getTotalFee(), false));

        // distribute 1 checks rbdistribute1 and shows the address block; any other value checks
        // rbdistribute0 and hides it.
        if (of.order.distribute == 1) {
            of.rbdistribute1.setChecked(true);
            of.rladdr.setVisibility(View.VISIBLE);
        } else {
            of.rbdistribute0.setChecked(true);
            of.rladdr.setVisibility(View.GONE);
        }
        // A null address or one that is still a new entity shows the select button in place of the
        // address text.
        if ((of.order.addr != null) && !(of.order.addr.isNewEntity())) {
            of.tvaddr.setText(of.order.addr.toString());
            of.btnaddr.setVisibility(View.GONE);
            of.tvaddr.setVisibility(View.VISIBLE);
        } else {
            of.btnaddr.setVisibility(View.VISIBLE);
            of.tvaddr.setVisibility(View.GONE);
        }

        of.refreshInvoice();

    }

    @Override
    public final void onApplyLoadingData() {
        super.onApplyLoadingData();
        // Each loading request from the base layout starts a fresh preorder request.
        this.loadSettleData();
    }

    @Override
    protected final void onApplyData() {
        super.onApplyData();
    }

    @Override
    protected boolean hideContentOnAction() {
        return false;
    }

    public void refreshAddress() {
        // Sends the preorder request again, which includes order.addr.id, rather than only
        // redrawing the address text.
        loadSettleData();
    }

    public void refreshInvoice() {
        // required equal to 1 checks the box and shows the invoice text; any other value unchecks
        // it and hides the text.
        if (order.invoice.required == 1) {
            chkinvoice.setChecked(true);
            tvinvoice.setVisibility(View.VISIBLE);
            tvinvoice.setText(order.invoice.toString());
        } else {
            chkinvoice.setChecked(false);
            tvinvoice.setVisibility(View.GONE);
        }
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.view_settle;
    }

}
