/*
 * Renders one row of the message list. onApplyData copies the bound Message2 into the injected
 * views and shows the dot only while is_read is not 1. onBindListener attaches click and
 * long-click handlers that are built around this item. The static accessors expose the item's
 * data, its context and the listener that the owning ListView assigns after construction, so the
 * outside listener classes can reach them.
 */
package com.galrotec.vbook.app.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import unnamed.MessageClickListener;
import unnamed.Message2;
import unnamed.MessageLongClickListener;
import unnamed.StringUtils;

/**
 * 消息列表项
 */
public class ListItem extends MRelativeLayout<Message2> {

    @ViewInject
    private ImageView imgdot;

    @ViewInject
    private TextView tvtitle;

    @ViewInject
    private TextView tvtime;

    @ViewInject
    private TextView tvtype;

    @ViewInject
    private TextView tvcontent;

    /**
     * Assigned by the owning ListView right after it builds the row. Neither constructor sets it,
     * so it stays null for rows created anywhere else.
     */
    ListView.ItemListener listener;

    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Message2 getData(ListItem item) {
        return item.data;
    }

    public static Context getContext(ListItem item) {
        return item.mContext;
    }

    public static ListView.ItemListener getClickListener(ListItem item) {
        return item.listener;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.view_message_listitem;
    }

    @Override
    public final void onApplyData() {
        // A read message (is_read == 1) hides the dot with INVISIBLE rather than GONE, so the dot
        // keeps its space in the layout. Any other value, such as 0, shows it.
        imgdot.setVisibility(data.is_read == 1 ? View.INVISIBLE : View.VISIBLE);
        tvtitle.setText(data.title);
        tvtime.setText(StringUtils.formatTime(data.time));
        tvtype.setText(data.getTypeDesc());
        tvcontent.setText(data.content);
    }

    @Override
    protected final void onBindListener() {
        super.onBindListener();
        // Both handlers get this row, so they can read its data, context and listener through the
        // static accessors above.
        setOnClickListener(new MessageClickListener(this));
        setOnLongClickListener(new MessageLongClickListener(this));
    }
}
