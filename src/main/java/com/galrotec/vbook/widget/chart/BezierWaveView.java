/*
 * Draws a horizontally scrolling wave line made of quadratic Bezier arcs, one crest-and-trough
 * period per view width. The constructor reads style attributes, builds the paint, and sets up a
 * looping ValueAnimator over the display width whose update listener receives this view. onDraw
 * renders the wave from the offset field, and the static accessors let other classes read and
 * write that field. onMeasure sets the width and height that onDraw uses, and attaching or
 * detaching the view starts or cancels the animator.
 */
package com.galrotec.vbook.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.galrotec.vbook.R;

import java.util.Random;

import unnamed.BezierWaveUpdateListener;
import unnamed.DensityUtil;

/**
 * 贝塞尔曲线波动动画
 */
public class BezierWaveView extends View {

    private Paint mPaint;
    private Path mPath;
    private int amplitude = 50;     //振幅
    private int initialOffset = 0;  //初始偏移量
    private int offset = 0;  //动画偏移量
    private int centerY = 0;        //中线位置
    private int speed = 60;         //速度
    private int color = Color.RED;  //线的颜色
    private int strokeWidth = 1;    //线大小
    private ValueAnimator animator;
    private int width;
    private int height;

    public BezierWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index: 0 speed, 1 amplitude, 2 color, 3 stroke width, 4 initial
        // offset; the dimension fallbacks convert the dp defaults to pixels.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BezierWaveView);
        speed = (int) ta.getFloat(0, speed);
        amplitude = (int) ta.getDimension(1, DensityUtil.dpToPx(getContext(), amplitude));
        color = ta.getColor(2, color);
        strokeWidth = (int) ta.getDimension(3, DensityUtil.dpToPx(getContext(), strokeWidth));
        initialOffset = (int) ta.getFloat(4, initialOffset);
        ta.recycle();

        mPaint = new Paint(); // 初始化画笔,抗锯齿
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);// 线的样式为空心
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(strokeWidth);
        mPath = new Path();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display width is only a starting value for the random offset and the animator range;
        // onMeasure later replaces width with the measured width, while the animator keeps this
        // range.
        width = wm.getDefaultDisplay().getWidth();

        // Zero doubles as "not set", so an explicit initial offset of 0 also gets a random start
        // in [0, width).
        if (initialOffset == 0)
            initialOffset = new Random().nextInt(width);//初始位置随机

        animator = new ValueAnimator();
        animator.setFloatValues(0, width);
        // A larger speed value means a slower wave: the default 60 gives 1200 ms per pass.
        animator.setDuration(speed * 20);
        // -1 repeats forever; the animator runs while the view is attached to a window.
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new BezierWaveUpdateListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!animator.isStarted())
            animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public static int getInitialOffset(BezierWaveView view) {
        return view.initialOffset;
    }

    public static void setOffset(BezierWaveView view, int offset) {
        view.offset = offset;
    }

    public static int getOffset(BezierWaveView view) {
        return view.offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        centerY = height / 2;
        int startX = offset;
        // Only overshoot is folded back: with width 1000 and offset 2300, startX becomes 300,
        // while a negative offset is left as it is.
        while (startX >= width)
            startX -= width;
        mPath.moveTo(startX, centerY);
        int quarter = width / 4;
        int threeQuarters = quarter * 3;
        int half = width / 2;
        // The control point sits amplitude above the centre line, so the arc peaks amplitude/2
        // above it, because a quadratic Bezier's midpoint is (P0 + 2·P1 + P2)/4; the second arc
        // mirrors it below the line to complete one period.
        mPath.quadTo(quarter + startX, centerY - amplitude, half + startX, centerY);
        mPath.moveTo(half + startX, centerY);
        mPath.quadTo(threeQuarters + startX, centerY + amplitude, width + startX, centerY);
        // Each pass adds one more period a full width to the left until the wave starts at or left
        // of x = 0; with startX 300 and width 1000, this draws -700 to 300 and fills the gap
        // before startX.
        while (startX > 0) {
            startX -= width;
            mPath.moveTo(startX, centerY);
            mPath.quadTo(quarter + startX, centerY - amplitude, half + startX, centerY);
            mPath.moveTo(half + startX, centerY);
            mPath.quadTo(threeQuarters + startX, centerY + amplitude, width + startX, centerY);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight = 500;
        switch (specModeWidth) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                width = sizeWidth;
                break;
            default:
                width = 500;
                break;
        }
        switch (specModeHeight) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                measuredHeight = sizeHeight;
                break;
        }
        // height always takes the spec size, while the measured height falls back to 500 in
        // UNSPECIFIED mode, so in that mode onDraw centres the wave on the spec size.
        height = sizeHeight;
        setMeasuredDimension(width, measuredHeight);
    }
}
