/*
 * TextView that centres its text together with one compound drawable along that drawable's axis.
 * Only the first non-null drawable in the order left, top, right, bottom is used. The constructor
 * moves the content to that drawable's edge through gravity. onDraw translates the canvas by half
 * the leftover space before the normal TextView drawing.
 */
package com.galrotec.vbook.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    
    public DrawableCenterTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DrawableCenterTextView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        // The four slots are left, top, right, bottom, checked in that order.
        Drawable[] drawables = getCompoundDrawables();
        // 如果左边的drawable不为空
        if ( null != drawables[0] ) {
            // & binds tighter than |, so only the vertical bits survive before LEFT is added;
            // CENTER becomes CENTER_VERTICAL | LEFT.
            int gravity = getGravity() & ~Gravity.HORIZONTAL_GRAVITY_MASK & Gravity.VERTICAL_GRAVITY_MASK | Gravity.LEFT;
            setGravity(gravity);
        } else if ( null != drawables[1] ) {
            // The top and bottom cases keep the horizontal bits and add TOP or BOTTOM; CENTER
            // becomes CENTER_HORIZONTAL | TOP.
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
        if ( null != drawables[0] ) {
            String text = getText().toString().trim();
            // 计算文字宽度
            int textWidth = (int) getPaint().measureText(text);
            // 控件宽-(textWidth+drawableWidth+空格宽)，得到空余部分，除以2就是单侧应该移动的距离。
            int drawablePadding = getCompoundDrawablePadding();
            // A width of 300 with text 100, padding 10 and drawable 40 gives a 150 body, so the
            // content moves 75 to the right.
            int drawableWidth = drawables[0].getIntrinsicWidth();
            // 计算文字和drawable的总宽度
            int bodyWidth = textWidth + drawablePadding + drawableWidth;
            canvas.save();
            // 平移画布使内容居中
            canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
        } else if ( null != drawables[1] ) {
            int drawablePadding = getCompoundDrawablePadding();
            int drawableHeight = drawables[1].getIntrinsicHeight();
            // Ascent is negative, so the difference is the full line height: -24 and 6 give 30.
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
            // Content was pushed right by gravity, so it moves back left; the numbers above give
            // -75.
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
        // The standard drawing runs on the translated canvas.
        super.onDraw(canvas);
    }
}
