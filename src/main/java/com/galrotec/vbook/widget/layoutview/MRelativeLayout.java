package com.galrotec.vbook.widget.layoutview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import unnamed.ViewInjector;
import unnamed.DataCallback;

/**
 * Relative layout base with the same inflate, inject and data flow as MLinearLayout. Subclasses
 * name their layout through any one of getLayoutId, getContentLayoutId or getLayoutResId.
 */
public abstract class MRelativeLayout<T> extends RelativeLayout implements DataCallback<T> {

    public Context mContext;
    public int mPosition = 0;
    public int section = 0;
    public T data;
    public T mData;

    public MRelativeLayout(Context context) {
        super(context);
        initView(context);
    }

    public MRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this from the super constructor, before subclass field initializers
     * run. The overridden getters and hooks must not rely on subclass fields.
     */
    protected void initView(Context context) {
        this.mContext = context;
        // The first non-zero id wins in this order. When all three are 0, nothing is inflated, but
        // injection and the hooks still run.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getContentLayoutId() != 0 ? getContentLayoutId() : getLayoutResId();
        if (layoutId != 0) {
            LayoutInflater.from(mContext).inflate(layoutId, this, true);
        }
        // Runs after inflating so the inflated children exist to be injected. onFindView runs
        // after that.
        ViewInjector.inject(this);
        onFindView();
        onBindListener();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void onFindView() {
    }

    protected void onBindListener() {
    }

    @Override
    final public void onRangeChanged(int sec, int pos) {
        this.mPosition = pos;
        this.section = sec;
    }

    @Override
    final public void onDataLoaded(T data) {
        this.data = data;
        // data and mData always hold the same value.
        this.mData = data;
        onApplyData();
        // onBindListener runs again after every data load, so it must bear repeated calls.
        onBindListener();
    }

    public void setData(T data) {
        onDataLoaded(data);
    }

    public void startActivity(Class<?> clazz) {
        mContext.startActivity(new Intent(mContext, clazz));
    }

    abstract protected void onApplyData();

}
