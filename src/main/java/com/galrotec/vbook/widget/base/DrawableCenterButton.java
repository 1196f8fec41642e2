/*
 * Button that centres its text together with one compound drawable along that drawable's axis.
 * Only the first non-null drawable in the order left, top, right, bottom counts. The constructor
 * pushes the content against that drawable's edge with gravity. onDraw then shifts the canvas by
 * half the unused space before the normal drawing runs.
 */
package com.galrotec.vbook.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class DrawableCenterButton extends Button {
    
    public DrawableCenterButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DrawableCenterButton(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        // The array holds four slots, ordered left, top, right, bottom, and they are checked in
        // that order.
        Drawable[] drawables = getCompoundDrawables();
        // 如果左边的drawable不为空
        if ( null != drawables[0] ) {
            // Since & binds tighter than |, this keeps only the vertical bits and adds LEFT, so
            // CENTER becomes CENTER_VERTICAL | LEFT.
            int gravity = getGravity() & ~Gravity.HORIZONTAL_GRAVITY_MASK & Gravity.VERTICAL_GRAVITY_MASK | Gravity.LEFT;
            setGravity(gravity);
        } else if ( null != drawables[1] ) {
            // The top and bottom cases keep the horizontal bits instead, so CENTER becomes
            // CENTER_HORIZONTAL | TOP here.
            int gravity = getGravity() & ~Gravity.VERTICAL_GRAVITY_MASK & Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.TOP;
            setGravity(gravity);
        } else if ( null != drawables[2] ) {
            int gravity = getGravity() & ~Gravity.HORIZONTAL_GRAVITY_MASK & Gravity.VERTICAL_GRAVITY_MASK | Gravity.RIGHT;
            setGravity(gravity);
        } else if ( null != drawables[3] ) {
            int gravity = getGravity() & ~Gravity.VERTICAL_GRAVITY_MASK & Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.BOTTOM;
            setGravity(gravity);
        }
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Trimmed text is measured, so leading and trailing spaces don't count. A width of 200
        // with text 80, padding 8 and drawable 32 gives a 120 body and a 40 shift to the right.
        if ( null != drawables[0] ) {
            String text = getText().toString().trim();
            // 计算文字宽度
            int textWidth = (int) getPaint().measureText(text);
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawables[0].getIntrinsicWidth();
            // 计算文字和drawable的总宽度
            int bodyWidth = textWidth + drawablePadding + drawableWidth;
            canvas.save();
            // 平移画布使内容居中
            canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
        } else if ( null != drawables[1] ) {
            int drawablePadding = getCompoundDrawablePadding();
            int drawableHeight = drawables[1].getIntrinsicHeight();
            // Descent minus ascent, rounded up; ascent is negative, so -30 and 8 give 38.
            int textHeight = (int) Math.ceil(getPaint().getFontMetrics().descent
                    - getPaint().getFontMetrics().ascent);
            int bodyHeight = textHeight + drawablePadding + drawableHeight;
            canvas.save();
            canvas.translate(0, (this.getHeight() - bodyHeight) / 2);
        } else if ( null != drawables[2] ) {
            String text = getText().toString().trim();
            int textWidth = (int) getPaint().measureText(text);
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawables[2].getIntrinsicWidth();
            int bodyWidth = textWidth + drawablePadding + drawableWidth;
            canvas.save();
            // The shift is negative because gravity put the content at the right edge; the same
            // numbers give -40.
            canvas.translate(-(this.getWidth() - bodyWidth) / 2, 0);
        } else if ( null != drawables[3] ) {
            int drawablePadding = getCompoundDrawablePadding();
            int drawableHeight = drawables[3].getIntrinsicHeight();
            int textHeight = (int) Math.ceil(getPaint().getFontMetrics().descent
                    - getPaint().getFontMetrics().ascent);
            int bodyHeight = textHeight + drawablePadding + drawableHeight;
            canvas.save();
            // Mirrors the top case, moving content up by half the free height.
            canvas.translate(0, -(this.getHeight() - bodyHeight) / 2);
        }
        // The translation set above applies to this standard drawing of text and drawable.
        super.onDraw(canvas);
    }
}
