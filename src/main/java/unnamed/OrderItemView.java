/*
 * List row for one Order, inflated from view_order_listitem. onApplyData writes the order's
 * number, status text, pay type, time, freight, product count and total into the views. It then
 * fills llbooks with one OrderBookItemView per book, reusing child views between binds, and shows
 * the pay or receive button according to status. onBindListener makes the whole row open the order
 * detail page and sends the pay and receive buttons to the public listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.order.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

public final class OrderItemView extends MRelativeLayout<Order> {

    @ViewInject
    private Button btnpay;
    @ViewInject
    private Button btnreceive;
    @ViewInject
    private LinearLayout llbooks;
    /**
     * Assigned from outside; the pay and receive buttons forward to it and do nothing while it is
     * null.
     */
    public ListView.OrderItemListener listener;
    @ViewInject
    private TextView tvcreatetime;
    @ViewInject
    private TextView tvfreight;
    @ViewInject
    private TextView tvfreightrefunded;
    @ViewInject
    private TextView tvnumber;
    @ViewInject
    private TextView tvorderno;
    @ViewInject
    private TextView tvpaytype;
    @ViewInject
    private TextView tvstatus;
    @ViewInject
    private TextView tvtotal;

    public OrderItemView(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_order_listitem;
    }

    @Override
    protected final void onApplyData() {
        tvorderno.setText(data.orderid);
        tvstatus.setText(Order.OrderStatus.fromValue(data.status).toString());
        tvpaytype.setText(data.paytype);
        tvcreatetime.setText(StringUtils.formatTime(data.time));
        tvfreight.setText(StringUtils.formatPrice(data.freight, false));
        tvfreightrefunded.setVisibility(data.freightrefund == 1 ? View.VISIBLE : View.GONE);
        tvnumber.setText(String.valueOf(data.getProductNumber()));
        tvtotal.setText(StringUtils.formatPrice(data.totalfee, false));
        // Children of llbooks are reused by position, and new ones are created only when the order
        // has more books than children. For example, 3 children and 2 books reuse two and hide
        // one, while 4 books add a fourth.
        for (int i = 0; i < data.books.size(); i++) {
            OrderBookItemView item = null;
            if (i < llbooks.getChildCount()) {
                item = (OrderBookItemView) llbooks.getChildAt(i);
            } else {
                item = new OrderBookItemView(mContext);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                llbooks.addView(item, new RelativeLayout.LayoutParams(-1, -2));
            }
            // Made visible again because a shorter order bound earlier may have hidden this child.
            item.setVisibility(View.VISIBLE);
            item.onDataLoaded(data.books.get(i));
        }
        for (int j = data.books.size(); j < llbooks.getChildCount(); j++) {
            llbooks.getChildAt(j).setVisibility(View.GONE);
        }
        // Pay shows only for status ready, and receive only for send; any other status hides both.
        if (data.status == Order.OrderStatus.ready.getValue()) {
            btnpay.setVisibility(View.VISIBLE);
        } else {
            btnpay.setVisibility(View.GONE);
        }
        if (data.status == Order.OrderStatus.send.getValue()) {
            btnreceive.setVisibility(View.VISIBLE);
        } else {
            btnreceive.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onBindListener() {
        super.onBindListener();
        setOnClickListener(new OrderItemClickListener(this));
        btnpay.setOnClickListener(new OrderPayClickListener(this));
        btnreceive.setOnClickListener(new OrderReceiveClickListener(this));
    }
}
