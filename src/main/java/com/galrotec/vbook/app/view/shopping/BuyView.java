/*
 * A bottom bar for the shopping cart that is bound to the cart's book list. It shows the total
 * price of the selected books and starts checkout. onApplyData sums number times price over the
 * selected entries and writes the formatted total. settle gathers the selected entries and opens
 * SettleActivity for a result, or shows a toast if nothing is selected. onBindListener attaches
 * click handlers to the select-all box and the buy button, and the static getters give outside
 * code the listener and that checkbox.
 */
package com.galrotec.vbook.app.view.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.shopping.SettleActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import java.util.ArrayList;

import unnamed.Book;
import unnamed.BuyCheckListener;
import unnamed.BuyClickListener;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class BuyView extends MRelativeLayout<ArrayList<Book>> {

    @ViewInject
    private Button btnbuy;
    @ViewInject
    private CheckBox chkall;
    public interface CheckListener {
        void onCheckedChanged(boolean selected);
    }
    /**
     * Public and set from outside; this class never calls it and only returns it from getListener.
     */
    public CheckListener listener;

    public BuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @ViewInject
    private TextView tvmoney;

    public static CheckListener getListener(final BuyView owner) {
        return owner.listener;
    }

    public static CheckBox getCheckAll(final BuyView owner) {
        return owner.chkall;
    }

    /**
     * Hands the list to the base class's setData; the total is computed later in onApplyData from
     * this.data.
     */
    public final void bindItems(ArrayList<Book> items) {
        setData(items);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.view_shopping_buy;
    }

    @Override
    protected final void onApplyData() {
        // Example: selected entries of 2 × 10.5 and 1 × 4 give 25.0, unselected entries add
        // nothing, and null data shows a total of 0.
        double money = 0;
        if (this.data != null) {
            for (int i = 0; i < this.data.size(); i++) {
                final Book entity = this.data.get(i);
                if (entity.selected) {
                    money += entity.number * entity.price;
                }
            }
        }
        tvmoney.setText(StringUtils.formatPrice(money, false));
    }

    /**
     * Static so click handlers holding only the BuyView can call it; it does nothing at all when
     * data is null.
     */
    public static void settle(final BuyView owner) {
        if (owner.data != null) {
            final ArrayList<Book> list = new ArrayList<Book>();
            for (int i = 0; i < owner.data.size(); i++) {
                if (owner.data.get(i).selected) {
                    list.add(owner.data.get(i));
                }
            }
            // With no selected book, a toast is shown and no activity is started.
            if (list.size() <= 0) {
                ToastUtil.showToastMessage(R.string.shopping_select_atleastone,
                        Toast.LENGTH_SHORT);
                return;
            }
            // The cast requires the view to be inflated with an Activity context; any other
            // context throws ClassCastException.
            final Activity activity = (Activity) owner.mContext;
            final Intent intent = new Intent(activity, SettleActivity.class);
            // The screen that opens reads the selected books under the key "entity".
            intent.putExtra("entity",list);
            // The result comes back to this activity's onActivityResult with request code 1004.
            activity.startActivityForResult(intent, 1004);
        }
    }

    @Override
    protected final void onBindListener() {
        super.onBindListener();
        chkall.setOnClickListener(new BuyCheckListener(this));
        btnbuy.setOnClickListener(new BuyClickListener(this));
    }

}
