/*
 * Plain ScrollView with only the constructor used for inflation from XML and no behaviour of its
 * own.
 */
package com.galrotec.vbook.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MScrollView extends ScrollView {
    
    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
}
