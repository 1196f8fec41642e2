package com.galrotec.vbook.external.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.WheelArrayAdapter;
import unnamed.WheelChangeListener;

/**
 * A vertical picker showing a few rows around the current item; dragging moves the current item
 * row by row and tells the changing listeners each time.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<WheelChangeListener> listeners = new ArrayList<WheelChangeListener>();
    private WheelArrayAdapter adapter;
    private int currentItem = -1;
    private float lastY, offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    /**
     * A new adapter has no current item until setCurrentItem, so that call always notifies.
     */
    public void setViewAdapter(WheelArrayAdapter adapter) {
        this.adapter = adapter;
        currentItem = -1;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0)
            return;
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index != currentItem) {
            currentItem = index;
            invalidate();
            for (WheelChangeListener listener : new ArrayList<WheelChangeListener>(listeners))
                listener.onWheelChanged(this, index);
        }
    }

    public void addChangingListener(WheelChangeListener listener) {
        listeners.add(listener);
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f;
        if (adapter != null) {
            int current = Math.max(currentItem, 0);
            for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
                if (current + i < 0 || current + i >= adapter.getItemsCount())
                    continue;
                paint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
                float y = cy + i * h + offset - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(adapter.getItemText(current + i), getWidth() / 2f, y, paint);
            }
        }
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, paint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled())
            return false;
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int current = Math.max(currentItem, 0);
                int target = Math.max(0, Math.min(current - Math.round(offset / h), adapter.getItemsCount() - 1));
                offset = Math.max(-h / 2, Math.min(h / 2, offset + (target - current) * h));
                setCurrentItem(target);
                invalidate();
                break;
            default:
                offset = 0;
                invalidate();
        }
        return true;
    }
}
