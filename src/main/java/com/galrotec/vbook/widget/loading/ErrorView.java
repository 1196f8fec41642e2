/*
 * Empty view with no data, built from the error-state layout; LoadingLayout's getErrorView returns
 * one as its default error view.
 */
package com.galrotec.vbook.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

public class ErrorView extends MRelativeLayout<Void> {

	public ErrorView(Context context) {
		super(context);
	}

	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.widget_errorview;
	}

	@Override
	protected void onApplyData() {

	}

}
