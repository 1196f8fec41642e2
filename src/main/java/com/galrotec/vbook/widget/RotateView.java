/*
 * Image view that plays the anim_rotateview animation with a RotateInterpolator while it is
 * visible and stops it when hidden. The step count and duration come from the RotateView
 * styleable. setVisibility either restarts the animation or tears it down, so visibility alone
 * drives the spinning.
 */
package com.galrotec.vbook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.galrotec.vbook.R;

import unnamed.RotateInterpolator;

public class RotateView extends ImageView {
	public int rotateSteps;
	protected int mDuration;

	protected Animation mAnimation;

	public RotateView(Context context) {
		super(context);
	}

	public RotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getContext()
				.obtainStyledAttributes(attrs, R.styleable.RotateView);
		// Index 0 defaults to 12 steps and index 1 to 1000 ms; the one-argument constructor skips
		// this, which leaves both at 0.
		rotateSteps = a.getInt(0, 12);
		mDuration = a.getInt(1, 1000);
		a.recycle();

		if (this.getVisibility() == View.VISIBLE)
			startRotation();
	}

	/**
	 * Loads the animation once and reuses it; cancel and reset rewind it, so each call starts from
	 * the beginning with the current duration.
	 */
	private void startRotation() {
		int previousRotateSteps = rotateSteps;
		mDuration = mDuration;
		rotateSteps = previousRotateSteps;

		if (mAnimation == null) {
			mAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.anim_rotateview);
			mAnimation.setInterpolator(new RotateInterpolator(this));
		}

		mAnimation.cancel();
		mAnimation.reset();
		mAnimation.setDuration(mDuration);

		startAnimation(mAnimation);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		if (visibility == View.VISIBLE)
			startRotation();
		else {
			if (mAnimation != null) {
				mAnimation.cancel();
				mAnimation.reset();
				// Dropping the reference makes the next startRotation load a fresh animation.
				mAnimation = null;
			}
			this.clearAnimation();
		}
	}

}
