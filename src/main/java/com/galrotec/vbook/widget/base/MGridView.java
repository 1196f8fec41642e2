/*
 * GridView base that keeps the Context given to any constructor in mContext for subclasses and
 * lets them switch off edge effects.
 */
package com.galrotec.vbook.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import unnamed.DeviceUtils;

public class MGridView extends GridView {
    
    /**
     * Assigned only after the superclass constructor returns, so it is still null during
     * GridView's own construction.
     */
    protected Context mContext;
    
    public MGridView(Context context) {
        super(context);
        mContext = context;
    }
    
    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
    
    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }
    
    /**
     * The default look consists only of disableOverScroll.
     */
    protected final void applyDefaultStyle() {
        disableOverScroll();
    }

    public final void disableOverScroll() {
        setFadingEdgeLength(0);
        // Overscroll is turned off only when DeviceUtils allows it; the fading edge is always
        // removed.
        if ( DeviceUtils.canDisableOverScroll() ) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }
    
}
