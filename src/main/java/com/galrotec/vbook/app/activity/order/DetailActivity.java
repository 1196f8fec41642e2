/*
 * Shows one order in an OrderView: the order comes from extra "entity" or, failing that, is a new
 * Order holding only the "id" extra as orderid. The title bar's left and right buttons go to
 * OrderDetailCloseListener and RefundListOpenListener, and the view's listener is an
 * OrderRefreshListener. Results from started screens either reload the view (request code 1003) or
 * close this screen (1004), each only on RESULT_OK.
 */
package com.galrotec.vbook.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.app.view.order.OrderView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.OrderDetailCloseListener;
import unnamed.RefundListOpenListener;
import unnamed.OrderRefreshListener;
import unnamed.Order;

/**
 * 订单详情
 */
public class DetailActivity extends LoadingActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private OrderView uvorder;

    /**
     * Handed to the view in onApplyData; setOrder replaces this field but does not push the new
     * value into the view.
     */
    private Order order;

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        //获取参数
        //实体或者id两者之一
        if (intent.hasExtra("entity")) {
            this.order = (Order) intent.getSerializableExtra("entity");
        } else if (intent.hasExtra("id")) {
            this.order = new Order();
            this.order.orderid = intent.getStringExtra("id");
        } else {
            this.showToastMessage(R.string.error_param);
            this.finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        //注册TitleBar监听
        titlebar.setOnLeftClickListener(new OrderDetailCloseListener(this));
        titlebar.setOnRightClickListener(new RefundListOpenListener(this));
        //注册订单详情监听
        uvorder.listener = new OrderRefreshListener(this);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        //显示订单详情
        uvorder.order = order;
    }

    public static Order getOrder(DetailActivity activity) {
        return activity.order;
    }

    public static void setOrder(DetailActivity activity, Order order) {
        activity.order = order;
    }

    public static TitleBar getTitleBar(DetailActivity activity) {
        return activity.titlebar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1003:
                if (resultCode == Activity.RESULT_OK) {//订单状态更新
                    uvorder.reload();
                }
                break;

            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    this.finish();
                }
                break;

            default:
                break;
        }
    }
}
