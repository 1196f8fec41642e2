/*
 * Shows an order's number and formatted total and offers two payment buttons, each with its own
 * listener. The order and the "gotoorderdetail" flag come from the launching intent. The static
 * helpers let the listener classes read them and show the payment-success toast.
 */
package com.galrotec.vbook.app.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.AlternatePayStartListener;
import unnamed.Order;
import unnamed.PayFinishListener;
import unnamed.PayStartListener;
import unnamed.StringUtils;

public class PayActivity extends LoadingActivity {

    private Order order;
    /**
     * Set from the "gotoorderdetail" extra and false when it is absent. It is only stored here and
     * read by listeners through isGotoOrderDetail.
     */
    private boolean gotoOrderDetail;
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private TextView tvorderno;
    @ViewInject
    private TextView tvtotal;
    @ViewInject
    private TextView btnwechat;
    @ViewInject
    private TextView btnalipay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
    }

    @Override
    protected void onQueryArguments(Intent extras) {
        super.onQueryArguments(extras);
        this.gotoOrderDetail = extras.getBooleanExtra("gotoorderdetail", false);
        this.order = (Order) extras.getSerializableExtra("entity");
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setOnBackListener(new PayFinishListener(this));
        // The two payment buttons get different listener classes, each given this activity so it
        // can read the order through getOrder.
        this.btnwechat.setOnClickListener(new PayStartListener(this));
        this.btnalipay.setOnClickListener(new AlternatePayStartListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        this.tvorderno.setText(this.order.orderid);
        this.tvtotal.setText(StringUtils.formatMoney(this.order.totalfee, false));
    }

    // Helpers used by the listener classes.
    public static Order getOrder(PayActivity activity) {
        return activity.order;
    }

    public static void showPaySuccess(PayActivity activity) {
        activity.showToastMessage(R.string.order_action_pay_succ);
    }

    public static boolean isGotoOrderDetail(PayActivity activity) {
        return activity.gotoOrderDetail;
    }

}
