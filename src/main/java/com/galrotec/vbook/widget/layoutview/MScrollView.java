/*
 * Scroll container base that inflates an optional layout, injects views and binds listeners from
 * its constructor. It receives data through DataCallback, where onDataLoaded stores the data,
 * calls onApplyData and then rebinds listeners. Only the one- and two-argument constructors exist,
 * and there is no onFindView step.
 */
package com.galrotec.vbook.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import unnamed.ViewInjector;
import unnamed.DataCallback;

public abstract class MScrollView<T> extends ScrollView implements DataCallback<T> {

    protected Context mContext;
    protected int mPosition = 0;
    protected int section = 0;
    protected T data;

    public MScrollView(Context context) {
        super(context);
        initView(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 一般在构造函数中调用 初始化数据,加载控件内容
     */
    private void initView(Context context) {
        // This private method runs during super construction, before subclass fields are
        // initialized.
        this.mContext = context;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(mContext).inflate(layoutId, this, true);
        }
        ViewInjector.inject(this);
        onBindListener();
    }

    /**
     * 当调用了 {@link #initView(Context)}才有效
     */
    protected int getLayoutId() {
        return 0;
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
    final public void onDataLoaded(T object) {
        data = object;
        onApplyData();
        // Listeners are rebound after every data load, following onApplyData.
        onBindListener();
    }

    abstract protected void onApplyData();

}
