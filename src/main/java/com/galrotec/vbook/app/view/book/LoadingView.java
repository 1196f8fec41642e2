/*
 * Scan-screen variant of the shared loading view whose only change is inflating
 * view_arscan_loadingview as its content layout.
 */
package com.galrotec.vbook.app.view.book;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.R;

public class LoadingView extends com.galrotec.vbook.widget.loading.LoadingView {

	public LoadingView(Context context) {
		super(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.view_arscan_loadingview;
	}
}
