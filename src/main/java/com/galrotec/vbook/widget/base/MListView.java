/*
 * ListView base that stores its Context through initContext, can switch off edge effects and can
 * reset the stacking position.
 */
package com.galrotec.vbook.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.DeviceUtils;

public class MListView extends ListView {
    
    protected Context mContext;
    
    public MListView(Context context) {
        super(context);
        initContext(context);
        
    }
    
    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }
    
    public MListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }
    
    /**
     * Called from every constructor; an override runs before the overriding subclass's own field
     * initializers.
     */
    protected void initContext(Context context) {
        mContext = context;
    }
    
    
    protected final void applyDefaultStyle() {
        disableOverScroll();
    }

    /**
     * The fading edge is always removed; overscroll is turned off only when DeviceUtils allows it.
     */
    public final void disableOverScroll() {
        setFadingEdgeLength(0);
        
        if ( DeviceUtils.canDisableOverScroll() ) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }
    
    /**
     * setStackFromBottom acts only on a change, so it is forced to true first; the final false
     * then always triggers a relayout from the top.
     */
    public final void resetStackFromBottom() {
        if ( !isStackFromBottom() ) {
            setStackFromBottom(true);
        }
        
        setStackFromBottom(false);
    }
}
