/*
 * Empty view with no data, built from the blank-state layout; LoadingLayout uses it as its default
 * blank view.
 */
package com.galrotec.vbook.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

public class BlankView extends MRelativeLayout<Void> {
	
	public BlankView(Context context) {
		super(context);
	}
 
	public BlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	 

	@Override
	protected int getLayoutId() {
		return R.layout.widget_blankview;
	}

	@Override
	protected void onApplyData() {

	}

}
