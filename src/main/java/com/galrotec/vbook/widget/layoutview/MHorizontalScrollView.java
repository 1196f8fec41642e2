/*
 * Horizontal scroll container that receives data through DataCallback. onRangeChanged stores the
 * section and position, and onDataLoaded stores the data and then calls the subclass's onApplyData
 * to render it. ViewInjector.inject runs from each constructor via initView.
 */
package com.galrotec.vbook.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.ViewInjector;
import unnamed.DataCallback;

public abstract class MHorizontalScrollView<T> extends HorizontalScrollView implements DataCallback<T> {

    protected Context mContext;
	protected int mPosition = 0;
	protected int section = 0;
	protected T data;

	public MHorizontalScrollView(Context context) {
		super(context);
		initView(context);
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	protected void initView(Context context) {
	    this.mContext = context;
        ViewInjector.inject(this);
	}
	
	/**
	 * Declared final, so subclasses read mPosition and section rather than reacting to the call.
	 */
	@Override
	final public void onRangeChanged(int sec, int pos) {
		this.mPosition = pos;
		this.section = sec;
	}

	@Override
	public void onDataLoaded(T data) {
		this.data = data;
		onApplyData();
	}
	
	abstract protected void onApplyData();
	
}
