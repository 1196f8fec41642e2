/*
 * A contact row showing the name, mobile number, avatar and gender icon. Unregistered contacts get
 * an action button instead of the avatar and gender icon. The button's click goes to a
 * ListItemClickListener built with this row, which can reach the contact and listener through the
 * static getters.
 */
package com.galrotec.vbook.app.view.telebook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import unnamed.Contact;
import unnamed.ListItemClickListener;

public class ListItem extends MRelativeLayout<Contact> {

    @ViewInject
    private MThumbImageView imgheader;
    @ViewInject
    private TextView tvname;
    @ViewInject
    private ImageView imggender;
    @ViewInject
    private TextView tvmobile;
    /**
     * Package-private; the telebook ListView assigns it when it creates the row.
     */
    ListView.ContactListener listener;
    @ViewInject
    private Button btnaction;

    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ListView.ContactListener getListener(final ListItem item) {
        return item.listener;
    }

    /**
     * Returns the bound contact typed as Object.
     */
    public static Object getItem(final ListItem item) {
        return item.data;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.view_telebook_listitem;
    }

    @Override
    protected final void onBindListener() {
        super.onBindListener();
        btnaction.setOnClickListener(new ListItemClickListener(this));
    }

    @Override
    protected final void onApplyData() {
        // this.data must be non-null; both branches set every widget, so a reused row keeps
        // nothing from its previous contact.
        if (!this.data.registed) {
            imgheader.setImageUrl("");
            tvname.setText(this.data.name);
            imggender.setVisibility(View.GONE);
            // Resource id 0 removes the icon left by a previous registered contact.
            imggender.setImageResource(0);
            tvmobile.setText(this.data.mobile);
            btnaction.setVisibility(View.VISIBLE);
        } else {
            imgheader.setImageUrl(this.data.header);
            tvname.setText(this.data.name);
            imggender.setImageResource(this.data.getGenderResId());
            imggender.setVisibility(View.VISIBLE);
            tvmobile.setText(this.data.mobile);
            // Only unregistered contacts show the action button.
            btnaction.setVisibility(View.GONE);
        }
    }

}
