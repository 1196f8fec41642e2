/*
 * Shows one refund request in the refund list: its number, status, time, type, reason, freight,
 * total and one row per returned book. It also holds send-back and cancel buttons whose visibility
 * follows the status and type. Tapping the item opens its detail, and the two buttons pass the
 * refund to the listener's onItemClick and onItemLongClick.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.refund.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

/**
 * 售后申请列表项
 */
public final class RefundItemView extends MRelativeLayout<Refund> {

    /**
     * While this is null, taps on the send-back and cancel buttons do nothing.
     */
    public ListView.RefundActionListener listener;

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
    private TextView tvfreight;
    @ViewInject
    private TextView tvtotal;

    @ViewInject
    private LinearLayout llbooks;

    @ViewInject
    private Button btnsendback;
    @ViewInject
    private Button btncancel;

    public RefundItemView(Context context)
    {
        super(context);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.view_refund_listitem;
    }

    @Override
    protected final void onApplyData()
    {
        tvrefundno.setText(data.id);
        tvstatus.setText(Refund.RefundStatus.fromValue(data.status).toString());
        tvcreatetime.setText(StringUtils.formatTime(data.time));
        tvtype.setText(Refund.RefundType.fromValue(data.type).toString());
        tvreason.setText(data.reason);
        tvfreight.setText(StringUtils.formatPrice(data.freight, false));
        tvtotal.setText(StringUtils.formatPrice(data.totalfee, false));
        // Book rows are reused by index; e.g. 2 books and 4 rows fill rows 0 and 1 and hide rows 2
        // and 3, while 3 books and 1 row add two new rows. data.books must not be null.
        for (int i = 0; i < data.books.size(); i++)
        {
            RefundBookView itemView = null;
            if (i < llbooks.getChildCount())
            {
                itemView = (RefundBookView) llbooks.getChildAt(i);
            }
            else
            {
                // New rows get no RefundBookListener, so their quantity controls stay hidden.
                itemView = new RefundBookView(mContext);
                llbooks.addView(itemView, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            }
            itemView.setVisibility(View.VISIBLE);
            itemView.onDataLoaded(data.books.get(i));
        }
        for (int i = data.books.size(); i < llbooks.getChildCount(); i++)
        {
            llbooks.getChildAt(i).setVisibility(View.GONE);
        }

        // 只有已申请状态的退货申请才能填写物流单号
        if (data.status == Refund.RefundStatus.apply.getValue()
            && (data.type == Refund.RefundType.feegoods.getValue() || data.type == Refund.RefundType.goods.getValue()))
        {
            // The type must also be goods or feegoods; any other type never gets the send-back
            // button.
            btnsendback.setVisibility(View.VISIBLE);
        }
        else
        {
            btnsendback.setVisibility(View.GONE);
        }

        // ready、apply、sendback 状态的申请可以取消
        if (data.status == Refund.RefundStatus.ready.getValue() || data.status == Refund.RefundStatus.apply.getValue()
            || data.status == Refund.RefundStatus.sendback.getValue())
        {
            btncancel.setVisibility(View.VISIBLE);
        }
        else
        {
            btncancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onBindListener()
    {
        super.onBindListener();

        // Tapping the whole item opens the refund detail screen.
        setOnClickListener(new RefundItemDetailClickListener(this));

        // 点击提交物流单号
        btnsendback.setOnClickListener(new SendbackClickListener(this));

        // 点击取消售后
        btncancel.setOnClickListener(new CancelClickListener(this));
    }
}
