package com.galrotec.vbook.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.RotateView;

/**
 * Default Header View which appears when the user Pull to Refresh.
 */
public class PullToRefreshHeader extends PullToRefreshHeaderBase
{
	protected TextView textView;
	protected ImageView arrowImage;
	protected RotateView progressView;
	protected String pullLabel;
	protected String refreshingLabel;
	protected String releaseLabel;

	protected Animation flipAnimation;
	protected Animation reverseFlipAnimation;

	/**
	 * Constructor
	 * 
	 * @param mode Pull Down or Pull Up modes.
	 */
	public PullToRefreshHeader(Context context, int mode)
	{
		super(context);
		initialize(mode);
	}

	/**
	 * Constructor
	 */
	public PullToRefreshHeader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// This constructor always uses mode 2, which gives the pull-up label and the up arrow.
		initialize(2);
	}

	/**
	 * Helper to initialize the layout and animations.
	 * 
	 * @param mode Pull Down or Pull Up modes.
	 */
	private void initialize(int mode)
	{
		// Passing this as root attaches the layout to this FrameLayout. The three ids must exist
		// in that layout, or the state methods get null views.
		ViewGroup header = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_pulltorefresh_header, this);
		textView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progressView = (RotateView) header.findViewById(R.id.pull_to_refresh_progress);

		LinearInterpolator lin = new LinearInterpolator();

		// Turns the arrow half a turn about its centre in 150 ms. Fill-after holds it at -180
		// degrees once the animation ends.
		flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(lin);
		flipAnimation.setDuration(150);
		flipAnimation.setFillAfter(true);

		// Mirror of flipAnimation, turning from -180 back to 0 with the same timing.
		reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(lin);
		reverseFlipAnimation.setDuration(150);
		reverseFlipAnimation.setFillAfter(true);

		releaseLabel = getResources().getString(R.string.widget_pulltorefresh_release_label);

		// Mode 2 picks the pull-up text. Any other value, including 1, gets the pull-down text.
		switch (mode)
		{
		case 2:
			pullLabel = getResources().getString(R.string.widget_pulltorefresh_pullup_label);
			break;
		default:
			pullLabel = getResources().getString(R.string.widget_pulltorefresh_pulldown_label);
			break;
		}

		refreshingLabel = getResources().getString(R.string.widget_pulltorefresh_refreshing_label);

		// The same mode test picks the drawable, so the arrow always matches the label.
		switch (mode)
		{
		case 2:
			arrowImage.setImageResource(R.drawable.widget_pulltorefresh_up_arrow);
			break;
		default:
			arrowImage.setImageResource(R.drawable.widget_pulltorefresh_down_arrow);
			break;
		}
	}

	@Override
	protected final void setPullState()
	{
		// Set Text to the pull label
		textView.setText(pullLabel);

		// Clear the Animation and rotate the arrow back
		arrowImage.clearAnimation();
		// clearAnimation drops the angle held by fill-after, then the arrow turns from -180 back
		// to 0.
		arrowImage.startAnimation(reverseFlipAnimation);
	}

	@Override
	protected final void setReleaseState()
	{
		// Set Text to the release label
		textView.setText(releaseLabel);

		// Clear the Animation and flip the arrow
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipAnimation);
	}

	@Override
	protected final void setRefreshingState()
	{
		// Set Text to the refreshing label
		textView.setText(refreshingLabel);

		// Clear the Arrow and show the Progress Spinner
		arrowImage.clearAnimation();
		// INVISIBLE, unlike GONE, keeps the arrow's layout space while the spinner shows.
		arrowImage.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void reset()
	{
		// Set Text to the pull label
		textView.setText(pullLabel);

		// Show Arrow and Hide Spinner
		arrowImage.setVisibility(View.VISIBLE);
		// The only place the arrow is made visible again after setRefreshingState hides it. The
		// spinner goes GONE and takes no space.
		progressView.setVisibility(View.GONE);
	}
}
