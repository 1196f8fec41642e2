/*
 * Custom View that draws a circular progress indicator sized from half the view width. It draws a
 * background ring, an optional filled disc, an optional percentage label, and then either a
 * progress arc or a pie slice. The constructor reads every setting from the CircleProgressBar
 * styleable. setProgress stores a clamped value and calls postInvalidate, so it may be called off
 * the UI thread. The progress accessors and useLargeMax are synchronized.
 */
package com.galrotec.vbook.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.galrotec.vbook.R;

public class CircleProgressBar extends View
{

    public CircleProgressBar(Context context)
    {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        paint = new Paint();
        // Attributes are read by index into R.styleable.CircleProgressBar, and each default
        // applies when the attribute is absent. recycle returns the TypedArray once all values are
        // copied.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        backColor = typedArray.getColor(2, -65536);
        progressColor = typedArray.getColor(3, -16711936);
        textColor = typedArray.getColor(6, -16711936);
        textSize = typedArray.getDimension(7, 15F);
        strokeWidth = typedArray.getDimension(4, 5F);
        max = typedArray.getInteger(0, 100);
        showText = typedArray.getBoolean(8, true);
        drawStyle = typedArray.getInt(9, 0);
        startAngle = typedArray.getInt(1, -90);
        fillColor = typedArray.getColor(5, 0);
        typedArray.recycle();

    }

    public final synchronized void useLargeMax()
    {
        // Changes only max: progress is not re-clamped and no redraw is requested, so the new
        // scale shows on the next draw.
        max = 29000;
    }

    public final synchronized int getProgress()
    {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Width alone gives the centre on both axes. The radius is pulled in by half the stroke so
        // the ring stays inside the view; for example, width 100 and stroke 5 give centre 50 and
        // radius (int)47.5 = 47.
        int i = getWidth() / 2;
        int j = (int)(i - strokeWidth / 2.0F);
        paint.setColor(backColor);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(i, i, j, paint);
        // A fill colour of 0 means no disc is drawn.
        if(fillColor != 0){
            paint.setAntiAlias(true);
            paint.setColor(fillColor);
            paint.setStyle(android.graphics.Paint.Style.FILL);
            canvas.drawCircle(i,i,j,paint);
        }

        paint.setStrokeWidth(0.0F);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Percentage with truncation: progress 33 of max 200 gives 16.5, which becomes 16.
        int k = (int)((float)progress / max * 100F);
        float f = paint.measureText((new StringBuilder(String.valueOf(k))).append("%").toString());
        // The label is drawn only in style 0, only when enabled, and never at 0%. It is centred
        // horizontally by its measured width and shifted down by half the text size.
        if (showText && k != 0 && drawStyle == 0)
            canvas.drawText((new StringBuilder(String.valueOf(k))).append("%").toString(), i - f / 2.0F, i + textSize / 2.0F, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        RectF rect = new RectF(i - j, i - j, i + j, i + j);
        switch (drawStyle)
        {
        case 0:
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            // Sweep uses integer division; progress 50 of max 100 gives 180 degrees from
            // startAngle.
            canvas.drawArc(rect, startAngle, (360 * progress) / max, false, paint);
            break;

        case 1:
            // Style 1 draws a filled wedge through the centre, and skips it entirely at zero
            // progress.
            paint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
            if (progress != 0)
                canvas.drawArc(rect, startAngle, (360 * progress) / max, true, paint);
            break;

        default:
            break;
        }

    }

    /**
     * Negative values throw. Values above max are clamped, so setProgress(150) with max 100 stores
     * 100.
     */
    public final synchronized void setProgress(int progress)
    {
        if (progress < 0)
            throw new IllegalArgumentException("progress not less than 0");
        if (progress > max)
            progress = max;
        if (progress <= max)
        {
            this.progress = progress;
            postInvalidate();
        }
    }

    private int progress;
    private int backColor;
    private int progressColor;
    private int textColor;
    private float textSize;
    private float strokeWidth;
    private int max;
    private boolean showText;
    private int drawStyle;
    private int startAngle;
    private int fillColor;
    private Paint paint;
}
