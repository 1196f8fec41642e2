/*
 * ImageView that can override its measured height from the measured width. A positive aspectRatio
 * sets height to width × ratio, and a ratio of -1 follows the drawable's intrinsic proportions;
 * both results are clamped by optional min and max ratios. The ratios come only from style
 * attributes, so the one-argument constructor leaves them at 0 and keeps plain ImageView
 * measuring.
 */
package com.galrotec.vbook.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galrotec.vbook.R;

public class MImageView extends ImageView {
    protected float aspectRatio;
    protected float minRatio;
    protected float maxRatio;
    protected SizeListener sizeListener;
    protected Context mContext;
    public MImageView(Context context) {
        super(context);
        this.mContext = context;
    }
    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        readAttributes(attrs, 0);
    }
    public MImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        readAttributes(attrs, defStyle);
    }
    protected void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MImageView, defStyle, 0);
        // Indices 7, 6 and 8 of the styleable hold the aspect, minimum and maximum ratios; a value
        // of 0 turns that rule off.
        aspectRatio = ta.getFloat(7, 0.0f);
        minRatio = ta.getFloat(6, 0.0f);
        maxRatio = ta.getFloat(8, 0.0f);
        ta.recycle();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hei;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wid;
        if (aspectRatio > 0.0f) {
            wid = getMeasuredWidth();
            if (wid > 0) {
                hei = (int) (((float) wid) * aspectRatio);
                int pmin = (int) (((float) wid) * minRatio);
                int pmax = (int) (((float) wid) * maxRatio);
                // The maximum is checked first and a bound of 0 or less is skipped: with width 400
                // and aspect 1.5, the height is 600; a maxRatio of 1.2 cuts it to 480, while a
                // minRatio of 0.5 (200) leaves 600 unchanged.
                if (pmax <= 0 || hei <= pmax) {
                    if (pmin <= 0 || hei >= pmin) {
                        pmin = hei;
                    }
                } else {
                    pmin = pmax;
                }
                setMeasuredDimension(wid, pmin);
                if (this.sizeListener != null) {
                }
            }
        } else if (this.aspectRatio == -1.0f) {
            wid = getMeasuredWidth();
            if (wid > 0) {
                hei = getMeasuredHeight();
                Drawable d = getDrawable();
                // Without a drawable of positive intrinsic size, the height measured by ImageView
                // is kept; otherwise a 300×200 drawable in a 600-wide view yields 400.
                if (!(d == null || d.getIntrinsicHeight() <= 0 || d.getIntrinsicWidth() <= 0)) {
                    hei = (d.getIntrinsicHeight() * wid) / d.getIntrinsicWidth();
                }
                int pmin = (int) (((float) wid) * this.minRatio);
                int pmax = (int) (((float) wid) * this.maxRatio);
                if (pmax <= 0 || hei <= pmax) {
                    if (pmin <= 0 || hei >= pmin) {
                        pmin = hei;
                    }
                } else {
                    pmin = pmax;
                }
                setMeasuredDimension(wid, pmin);
            }
        }
    }
    public interface SizeListener {
    }

    public interface BitmapProvider {
        Bitmap getBitmap();
    }
}
