/*
 * Linear layout base that inflates an optional layout into itself, injects views, and then calls
 * the onFindView and onBindListener hooks, all from the constructor. Data arrives through
 * DataCallback: onRangeChanged records position and section, and onDataLoaded stores the data,
 * calls onApplyData and then rebinds listeners.
 */
package com.galrotec.vbook.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import unnamed.ViewInjector;
import unnamed.DataCallback;

public abstract class MLinearLayout<T> extends LinearLayout implements DataCallback<T> {

    protected Context mContext;
    protected int mPosition = 0;
    protected int section = 0;
    protected T data;

    public MLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public MLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 一般在构造函数中调用 初始化数据,加载控件内容
     */
    protected void initView(Context context) {
        // Runs during super construction, so subclass field initializers have not run yet when
        // getLayoutId and the hooks are called.
        this.mContext = context;
        int layoutId = getLayoutId();
        // A layout id of 0 skips inflation. The default returns 0.
        if (layoutId != 0) {
            LayoutInflater.from(mContext).inflate(layoutId, this, true);
        }
        ViewInjector.inject(this);
        // onFindView runs after inflation and injection, so the inflated children are present.
        onFindView();
        onBindListener();
    }

    /**
     * 当调用了 {@link #initView(Context)}才有效
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 在 {@link #initView(Context)} 中加载布局后调用
     */
    protected void onFindView() {
    }

    /**
     * 在 {@link #initView(Context)} 或 onApplyData 时调用
     */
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
        // onBindListener runs after each onApplyData, so listeners can depend on the new data and
        // may be bound again on every load.
        onApplyData();
        onBindListener();
    }

    /**
     * 在设置数据时调用
     */
    abstract protected void onApplyData();

}
