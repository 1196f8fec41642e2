/*
 * A loading overlay, inflated from widget_loadingview, that consumes every touch event reaching
 * it, so gestures stop at the overlay while it is shown.
 */
package com.galrotec.vbook.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.RotateView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import unnamed.ConsumeTouchListener;

public class LoadingView extends MRelativeLayout<java.lang.Void>
{

    public LoadingView(Context context)
    {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Injected through ViewInject, so it may still be null when setVisibility is first called.
     */
    @ViewInject(R.id.rvloading)
    private RotateView rvLoading;

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.widget_loadingview;
    }

    @Override
    protected final void onApplyData()
    {
        // Adds a ConsumeTouchListener on top of the onTouchEvent override below.
        this.setOnTouchListener(new ConsumeTouchListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true claims every touch event that reaches this view.
        return true;
    }

    @Override
    public void setVisibility(int visibility)
    {
        // The spinner's visibility is mirrored from the overlay's.
        super.setVisibility(visibility);
        if (rvLoading != null){
            rvLoading.setVisibility(visibility);
        }
    }
}
