/*
 * Draws a vertical strip of letters, each in an equal band of the view's height, and turns touches
 * into letter choices. dispatchTouchEvent maps the touch's y position to a letter index, reports a
 * changed index to the listener and stores it in selectedIndex. onDraw reads selectedIndex and
 * touching to draw the chosen letter bold in the selected colour and to fill the background while
 * a finger is down.
 */
package com.galrotec.vbook.widget.letter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galrotec.vbook.R;

import unnamed.DensityUtil;
import unnamed.StringUtils;

public class ListView extends View
{
	public static interface OnLetterChangedListener
	{
		void onLetterChanged(String letter);
	}

	/**
	 * Selection only moves while this is non-null, because the index update sits inside the
	 * listener check.
	 */
	public OnLetterChangedListener listener;
	private  int  normalColor = 0;
	private  int selectedColor = 0;
	private  int 	fontSize = 13;
	/**
	 * -1 means no letter is highlighted; ACTION_UP puts it back to -1.
	 */
	private  int  selectedIndex = -1;
	private  Paint paint = new Paint();
	private  String[] letters;
	/**
	 * True from ACTION_DOWN until ACTION_UP; onDraw paints the background colour only while it is
	 * set.
	 */
	private boolean touching = false;
	public ListView(Context context)
	{
		this(context, null);
	}

	public ListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		// Colours and size are first read from resources, then styled attributes 0, 1 and 2
		// override them, so each attribute falls back to its resource value.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LetterListView);
		normalColor = getResources().getColor(R.color.widget_letter_fg);
		selectedColor = getResources().getColor(R.color.widget_letter_sel_fg);
		fontSize = (int) getResources().getDimension(R.dimen.widget_letter_fontsize);
		
		normalColor = a.getColor(0,normalColor);
		selectedColor = a.getColor(1,selectedColor);
		fontSize = (int) a.getDimension(2,fontSize);
		a.recycle(); 
		
		// The letter count sets both the touch bands and the drawing slots.
		letters = StringUtils.getLetters();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		float x = event.getX();
		int oldIndex = selectedIndex;
		OnLetterChangedListener listener = this.listener;
		// Example with 26 letters and a height of 520: y = 130 gives 130 / 520 * 26 = 6.5,
		// truncated to index 6. Touches outside the view can give an index out of range, which the
		// checks below ignore.
		final int c = (int)(y/ getHeight() * letters.length);
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// The listener fires only when the finger enters a new band, so moving within one
			// letter does not repeat the callback.
			if (oldIndex != c)
			{
				if(listener != null)
				{
					if(c >=0 && c < letters.length){
						listener.onLetterChanged(letters[c]);
						selectedIndex = c;
						invalidate();
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldIndex != c)
			{
				if(listener != null)
				{
					if(c >=0 && c < letters.length){
						listener.onLetterChanged(letters[c]);
						selectedIndex = c;
						invalidate();
					}
				}
			}

			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			selectedIndex = -1;
			invalidate();
			break;

		default:
			break;
		}
		// Every event is consumed, so the whole gesture keeps coming to this view.
		return true;
	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if(touching)
			canvas.drawColor(getResources().getColor(R.color.widget_letter_bg));
		// Drawing uses the height less 6dp; integer division drops the rest, so with cw = 514 and
		// 26 letters each slot is 19 px.
		int cw = getHeight() - DensityUtil.dpToPx(getContext(),6);
		int w = getWidth();
		float singleHeight = cw / letters.length;

		for (int i = 0; i < letters.length; i++)
		{
			paint.setTextSize(fontSize);

			paint.setColor(normalColor);
			paint.setAntiAlias(true);
			if (i == selectedIndex)
			{
				paint.setColor(selectedColor);
				paint.setFakeBoldText(true);
			}

			// Centres each letter across the width; its baseline sits at the bottom of its slot,
			// e.g. slot 0 at singleHeight.
			float xPos = w/2 - paint.measureText(letters[i])/2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset clears the colour and fake bold left by a selected letter, which is why size,
			// colour and anti-alias are set again on every pass.
			paint.reset();
		}

	}
}
