/*
 * Shows the key of its ContactBase data as the text of a letter group header row.
 */
package com.galrotec.vbook.widget.letter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import unnamed.ContactBase;

public class ListGroup extends MRelativeLayout<ContactBase>  {

	public ListGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}	

	@Override
	protected int getLayoutId() {
		return R.layout.widget_letter_group;
	}

	@ViewInject
	private TextView tvalpha;
	@Override
	protected void onApplyData() {
		// The key is shown exactly as stored; tvalpha is marked for view injection and has to be
		// bound before this runs.
		tvalpha.setText(mData.key);
	}

}
