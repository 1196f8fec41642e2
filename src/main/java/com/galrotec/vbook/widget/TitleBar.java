/*
 * Title bar built from the widget_titlebar layout, with a left image and text, a centre title, and
 * a right image and text. Only the constructors that take attributes fill these from the TitleBar
 * styleable. The setters hide a text view whenever its text is null or empty. Each side shares one
 * click listener between its image and its text, and several alias methods only forward to the
 * left or right setter.
 */
package com.galrotec.vbook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrotec.vbook.R;

public class TitleBar extends RelativeLayout {

	protected Context mContext;

	protected ImageView leftButton;
	protected TextView leftText;
	protected TextView tvTitle;
	protected ImageView rightButton;
	protected TextView rightText;

	public TitleBar(Context context) {
		super(context);
		initView(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		applyAttributes(attrs);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		applyAttributes(attrs);
	}

	private void initView(Context context) {
		mContext = context;
		// With attachToRoot true, inflate adds the views to this bar and returns the bar itself,
		// so the lookups below search its new children.
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.widget_titlebar, this, true);

		leftButton = (ImageView) v.findViewById(R.id.titlebar_btnleft);
		leftText = (TextView) v.findViewById(R.id.titlebar_tvleft);
		tvTitle = (TextView) v.findViewById(R.id.titlebar_tvtitle);
		rightButton = (ImageView) v.findViewById(R.id.titlebar_btnright);
		rightText = (TextView) v.findViewById(R.id.titlebar_tvright);
	}

	private void applyAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.TitleBar);

		// Styleable indices: 0 left image, 1 left text, 2 title, 3 right image, 4 right text; a
		// missing image resolves to 0, which clears the image view.
		int res = a.getResourceId(0, 0);
		if (res != 0) {
			leftButton.setImageResource(res);
		} else {
			leftButton.setImageResource(0);
		}

		String string = a.getString(1);
		// An absent attribute yields null, which isEmpty treats like an empty string, so the left
		// text is hidden.
		if (!TextUtils.isEmpty(string)) {
			leftText.setText(string);
			leftText.setVisibility(View.VISIBLE);
		} else {
			leftText.setVisibility(View.GONE);
		}

		setTitle(a.getString(2));

		res = a.getResourceId(3, 0);
		if (res != 0) {
			rightButton.setImageResource(res);
		} else {
			rightButton.setImageResource(0);
		}
		setRightText(a.getString(4));

		a.recycle();
	}

	/**
	 * The image and the text on the left receive the same listener, so tapping either one fires
	 * it.
	 */
	public final void setLeftClickListener(OnClickListener listener) {
		leftText.setOnClickListener(listener);
		leftButton.setOnClickListener(listener);
	}

	public final void setRightText(String string) {
		if (!TextUtils.isEmpty(string)) {
			rightText.setText(string);
			rightText.setVisibility(View.VISIBLE);
		} else {
			rightText.setVisibility(View.GONE);
		}
	}

	public final void setRightClickListener(OnClickListener listener) {
		rightText.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);
	}

	// Other names callers use for the left (back) and right (action) listeners.
	public final void setOnLeftClickListener(OnClickListener listener) {
		setLeftClickListener(listener);
	}

	public final void setOnBackListener(OnClickListener listener) {
		setLeftClickListener(listener);
	}

	public final void setListener(OnClickListener listener) {
		setLeftClickListener(listener);
	}

	public final void a(OnClickListener listener) {
		setLeftClickListener(listener);
	}

	public final void setOnRightClickListener(OnClickListener listener) {
		setRightClickListener(listener);
	}

	public final void setOnActionListener(OnClickListener listener) {
		setRightClickListener(listener);
	}

	/**
	 * Hidden for a null or empty title, so a bar declared without a title shows none.
	 */
	public final void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
			tvTitle.setVisibility(View.VISIBLE);
		} else {
			tvTitle.setVisibility(View.GONE);
		}
	}

}
