/*
 * Draws a horizontal row of filled circles centered in the view, one per item, with the item at
 * index in the focus color and radius and every other item in the unfocus color and radius. Sizes
 * and colors start from resource defaults and are then overridden by layout attributes in the
 * constructor. getMinimumWidth and getMinimumHeight give the content size. onMeasure uses that
 * size when a dimension is not exact, and onDraw uses the same width to center the row.
 */
package com.galrotec.vbook.widget.switchtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.galrotec.vbook.R;

import unnamed.DensityUtil;

public class SwitchDotBar extends View {
	protected int dotGap = 6;
	protected int focusColor = 0;
	protected int focusRadius = 4;
	protected int unfocusColor = 0;
	protected int unfocusRadius = 4;
	protected int total;
	protected int index;
	protected Point[] dotPoints;
	protected Paint paint;
	
	public SwitchDotBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		focusColor = getResources().getColor(R.color.widget_switchdotbar_focus_fg);
		unfocusColor = getResources().getColor(R.color.widget_switchdotbar_unfocus_fg);
		paint = new TextPaint();
		paint.setStyle(Style.FILL);
		paint.setAntiAlias(true);
		// Attributes are read by position in the SwitchDotBar styleable: 0 is the gap, 1 the focus
		// color, 2 the focus radius, 3 the unfocus color and 4 the unfocus radius. An absent
		// attribute keeps the value set above, and the field's initial number is taken as dp.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchDotBar);
		dotGap = (int) ta.getDimension(0, DensityUtil.dpToPx(getContext(), dotGap));
		focusColor = ta.getColor(1, focusColor);
		focusRadius = (int) ta.getDimension(2, DensityUtil.dpToPx(getContext(), focusRadius));
		unfocusColor = ta.getColor(3, unfocusColor);
		unfocusRadius = (int) ta.getDimension(4, DensityUtil.dpToPx(getContext(), unfocusRadius));
		ta.recycle();
	}
	
	@Override
	public int getMinimumHeight() {
		// Returns the larger diameter; with no dots it returns a 20dp placeholder height.
		return total > 0 ? 
				Math.max(unfocusRadius, focusRadius) * 2 : DensityUtil.dpToPx(getContext(), 20);
	}

	@Override
	public int getMinimumWidth() {
		// The width is one focused diameter, plus total−1 unfocused diameters, plus total−1 gaps.
		// For 3 dots with radii 6 and 4 and a gap of 6 that is 2·4·2 + 12 + 12 = 40 px. With no
		// dots it returns a 200dp placeholder width.
		return total > 0 ? 
				(total-1) * unfocusRadius * 2 + focusRadius * 2 + (total-1) * dotGap : DensityUtil.dpToPx(getContext(), 200);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(total > 0 && index >=0 && index < total){
			// Centers are worked out once, on the first draw, and reused afterward. The first dot
			// starts at half the leftover width, and each step advances by that dot's diameter
			// plus the gap. With a width of 100, the 40 px row above and index 1, the centers fall
			// at x = 34, 50 and 66.
			if(dotPoints == null){
				dotPoints = new Point[total];
				int focusOffset = focusRadius;
				int unfocusOffset = unfocusRadius;
				int width = getWidth();
				int height = getHeight();
				int actualWidth = getMinimumWidth();
				int position = (width - actualWidth) / 2;
				for(int i = 0; i < total; i++){
					int start = (i == index ? focusOffset : unfocusOffset);
					dotPoints[i] = new Point();
					dotPoints[i].y = height / 2;
					dotPoints[i].x = position + start;
					position += start * 2 + dotGap;
				}
			}
			for(int i = 0; i < total; i++){
				if(i == index){
					paint.setColor(focusColor);
					canvas.drawCircle(dotPoints[i].x, dotPoints[i].y, focusRadius, paint);
				}else{
					paint.setColor(unfocusColor);
					canvas.drawCircle(dotPoints[i].x, dotPoints[i].y, unfocusRadius, paint);
				}
			}
		}
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height;
		int width;
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Any mode other than EXACTLY, AT_MOST included, takes the content size plus padding.
		if(heightMode == MeasureSpec.EXACTLY){
			height = heightSize;
		}else {
			height = getMinimumHeight() + getPaddingTop() + getPaddingBottom();
		}
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if(widthMode == MeasureSpec.EXACTLY){
			width = widthSize;
		}else {
			width = getMinimumWidth() + getPaddingLeft() + getPaddingRight();
		}
		setMeasuredDimension(width, height);
	}
}
