package com.galrotec.vbook.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import com.galrotec.vbook.widget.base.MListView;

/**
 * List view base of MListView; no swipe menu is used, so it is a plain list view.
 */
public class SwipeMenuListView<T> extends MListView {

    /**
     * All three constructors only pass their arguments to MListView. XML inflation works as for a
     * plain MListView.
     */
    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
