/*
 * Footer for a paging list, inflated from widget_pulltorefresh_footer, that toggles between two
 * display states through LoadingController. showLoading shows the progress spinner and text and
 * hides loadAllView; hideLoading does the reverse. onFindView binds the three child views, so both
 * toggles require it to have run first.
 */
package com.galrotec.vbook.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.RotateView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import unnamed.LoadingController;

public class MFooterBar extends MRelativeLayout<java.lang.Void> implements LoadingController{
    public MFooterBar(Context context)
    {
        super(context);
    }
    public MFooterBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public MFooterBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    /**
     * Assigned in onFindView and null until then.
     */
    protected RotateView progressView;
    protected TextView textView;
    protected TextView loadAllView;

    @Override
    protected final void initView(Context context)
    {
        super.initView(context);
        // Neither focusable nor clickable, so the footer does not take focus or clicks when used
        // inside the list.
        setFocusable(false);
        setClickable(false);
    }
    @Override
    protected final int getContentLayoutId()
    {
        return R.layout.widget_pulltorefresh_footer;
    }

    @Override
    public final void showLoading()
    {
        this.progressView.setVisibility(View.VISIBLE);
        this.textView.setVisibility(View.VISIBLE);
        this.loadAllView.setVisibility(View.GONE);
    }
    @Override
    public final void hideLoading()
    {
        this.progressView.setVisibility(View.GONE);
        this.textView.setVisibility(View.GONE);
        this.loadAllView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onApplyData()
    {
    }
    @Override
    protected final void onFindView()
    {
        // Each cast assumes the layout declares these ids with these view types; a mismatch throws
        // ClassCastException.
        this.progressView = ((RotateView)findViewById(R.id.pull_to_refresh_progress));
        this.textView = ((TextView)findViewById(R.id.pull_to_refresh_text));
        this.loadAllView = ((TextView)findViewById(R.id.pull_to_refresh_loadall));
    }

}
