/*
 * A group header row for the contact list that shows the letter key of a group Contact in the
 * widget_letter_group layout.
 */
package com.galrotec.vbook.app.view.telebook;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import unnamed.Contact;

public class ListGroup extends MRelativeLayout<Contact> {

    @ViewInject
    private TextView tvalpha;

    public ListGroup(Context context) {
        // Delegates with null attributes, for rows built in code.
        this(context, null);
    }

    public ListGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.widget_letter_group;
    }

    @Override
    protected final void onApplyData() {
        // this.data must be set before this runs, since it is dereferenced without a check.
        tvalpha.setText(this.data.key);
    }

}
