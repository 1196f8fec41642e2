/*
 * Image view that flags each RecycleDrawable it shows through setRecycling, including drawables
 * nested as LayerDrawable layers. setImageDrawable clears the flag on the outgoing drawable and
 * sets it on the incoming one. Detaching from the window clears the drawable, so its flag drops.
 * While a shown drawable reports isRecycling, onDraw locks on it and resets its bounds before
 * ImageView draws it.
 */
package com.galrotec.vbook.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.RecycleDrawable;

public class MRecycleImageView extends MImageView {
    public MRecycleImageView(Context context) {
        super(context);
    }

    public MRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null and other drawable types are ignored; layers are walked recursively, so nested
     * LayerDrawables are covered as well.
     */
    private static void setRecycling(Drawable d, boolean isRecycling) {
        if (d instanceof RecycleDrawable) {
            ((RecycleDrawable) d).setRecycling(isRecycling);
        } else if (d instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) d;
            int N = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < N; i++) {
                setRecycling(layerDrawable.getDrawable(i), isRecycling);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean isRecycling = false;
        Drawable d = getDrawable();
        if (d != null) {
            if (d instanceof RecycleDrawable) {
                isRecycling = ((RecycleDrawable) d).isRecycling();
            } else if (d instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) d;
                int N = layerDrawable.getNumberOfLayers();
                for (int i = 0; i < N; i++) {
                    // One flagged layer is enough to send the whole LayerDrawable down the locked
                    // path.
                    if ((layerDrawable.getDrawable(i) instanceof RecycleDrawable) && ((RecycleDrawable) layerDrawable.getDrawable(i)).isRecycling()) {
                        isRecycling = true;
                    }
                }
            }
        }
        if (isRecycling) {
            // Holds the drawable's monitor while bounds are set and it is drawn, so other code
            // that locks the same drawable cannot run in between.
            synchronized (d) {
                int w = d.getIntrinsicWidth();
                int h = d.getIntrinsicHeight();
                int vw = (getWidth() - getPaddingLeft()) - getPaddingRight();
                int vh = (getHeight() - getPaddingTop()) - getPaddingBottom();
                // FIT_XY, or a drawable without a usable intrinsic size, fills the padded content
                // area: a 200×100 view with 10 px padding on each side gives 180×80. Otherwise the
                // bounds are the intrinsic size.
                if (w <= 0 || h <= 0 || ImageView.ScaleType.FIT_XY == getScaleType()) {
                    d.setBounds(0, 0, vw, vh);
                } else {
                    d.setBounds(0, 0, w, h);
                }
                super.onDraw(canvas);
            }
            return;
        }
        super.onDraw(canvas);
    }

    @Override
    public void setImageDrawable(Drawable d) {
        Drawable oldDrawable = getDrawable();
        super.setImageDrawable(d);
        // The old drawable is released before the new one is marked, so a drawable set again on
        // the same view stays marked.
        setRecycling(oldDrawable, false);
        setRecycling(d, true);
    }

    public interface RecycleListener {
        void onBegin();

        void onFinish();
    }
}
