/*
 * Keeps one ImageView per page in a horizontal row, showing the focus drawable for the current
 * page and the unfocus drawable for the rest. Both drawables default to built-in resources and can
 * be replaced by layout attributes.
 */
package com.galrotec.vbook.widget.switchtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrotec.vbook.R;

import unnamed.DensityUtil;

/**
 * Row of images marking which page is the current one.
 *
 */
public class SwitchNaviBar extends LinearLayout {
	protected int itemSpacing = 2;
	protected int focusResId = 0;
	protected int unfocusResId = 0;
	protected int total;
	
	public SwitchNaviBar(Context context) {
		this(context, null);
	}

	public SwitchNaviBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		focusResId = R.drawable.navibar_focus;
		unfocusResId = R.drawable.navibar_unfocus;
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchNaviBar);
		itemSpacing = (int) ta.getDimension(0, DensityUtil.dpToPx(getContext(), itemSpacing));
		focusResId = ta.getResourceId(1, focusResId);
		unfocusResId = ta.getResourceId(2, unfocusResId);
		ta.recycle();
		setOrientation(HORIZONTAL);
	}
	
	public final void setCountAndSelect(int count, int currentIndex) {
		// A changed count rebuilds the row. Existing children are reused in place and each must be
		// an ImageView; missing ones are appended. Children beyond the count are set to GONE
		// rather than removed, so a later, larger count can show them again. An unchanged count
		// only swaps images. A currentIndex outside 0..count−1 leaves every item unfocused.
		if(count != total){
			total = count;
			for (int i = 0; i < total; i++) {
				ImageView itemView = null;
				if (i < getChildCount()) {
					itemView = (ImageView) getChildAt(i);
				}else{
					itemView = new ImageView(getContext());
					addView(itemView);
				}
				itemView.setVisibility(View.VISIBLE);
				if(i != currentIndex){
					itemView.setImageResource(unfocusResId);
				}else{
					itemView.setImageResource(focusResId);
				}
			}
			for (int i = total; i < getChildCount(); i++) {
				getChildAt(i).setVisibility(View.GONE);
			}
		}else{
			for (int i = 0; i < total; i++) {
				ImageView itemView = (ImageView) getChildAt(i);
				if(i != currentIndex){
					itemView.setImageResource(unfocusResId);
				}else{
					itemView.setImageResource(focusResId);
				}
			}
		}
	}
}
