/*
 * One zoomable page that holds a single source string and, on apply, passes it with the
 * float-layer flag to an MZoomImageView unless lazy loading is set. onFindView takes the image
 * view and float layer from the inflated layout and adds a hidden loading bar. onBindListener
 * fixes the image size to the screen and attaches a ZoomLoadingCallback built on this view. The
 * ImageOperator scale methods forward to the inner image view. Until that view is found they do
 * nothing, and the getters return -1.
 */
package com.galrotec.vbook.widget.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.imageview.MZoomImageView;
import com.galrotec.vbook.widget.layoutview.MFrameLayout;
import com.galrotec.vbook.widget.loading.LoadingBar;

import unnamed.EmptyController;
import unnamed.ImageOperator;
import unnamed.ScreenInfo;
import unnamed.ZoomLoadingCallback;

public class ZoomImageView extends MFrameLayout<String> implements ImageOperator
{
	protected MZoomImageView imageView;
	protected View floatLayer;
	public EmptyController loadingBar;

	protected boolean floatLayerShown;
	protected boolean lazyLoad;

	public ZoomImageView(Context context)
	{
		super(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public final void setDataSource(String src)
	{
		setData(src);
	}

	@Override
	public final void setLazyLoad(boolean lazyLoad)
	{
		this.lazyLoad = lazyLoad;
	}

	@Override
	public final void setFloatLayerShown(boolean shown)
	{
		floatLayerShown = shown;
	}

	/**
	 * The detector is dropped, not stored, when the inner image view has not been found yet.
	 */
	@Override
	public final void setGestureDetector(GestureDetector detector)
	{
		if (imageView != null)
		{
			imageView.gestureDetector = detector;
		}
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.widget_zoomimageview;
	}

	@Override
	protected final void onFindView()
	{
		imageView = (MZoomImageView) findViewById(R.id.zoomimageview_imageview);
		floatLayer = findViewById(R.id.zoomimageview_floatlayer);
		loadingBar = new LoadingBar(getContext());
		// The bar starts hidden. It is created in code here rather than taken from the layout.
		loadingBar.setVisibility(GONE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		// Index 1 places the bar right after the first child in drawing order, with vertical
		// centring from the params.
		addView((View) loadingBar, 1, params);
	}

	@Override
	protected final void onApplyData()
	{
		// A lazy page keeps its source and loads once it is set again without lazy loading.
		if (!lazyLoad)
			imageView.updateImage(data, floatLayerShown);
	}

	@Override
	protected final void onBindListener()
	{
		imageView.disableLoading();
		// The size is the screen width by three quarters of it, so a 1080 px wide screen gives
		// 1080 x 810.
		imageView.setFixedSize(ScreenInfo.getInstance().screenWidth, (int) (ScreenInfo.getInstance().screenWidth * 0.75));
		imageView.clearPlaceholderResource();
		imageView.setDefaultResource();
		imageView.setErrorResource();
		imageView.setRecycleListener(new ZoomLoadingCallback(this));
	}

	@Override
	public final void fit()
	{
		if (imageView != null)
		{
			// Sets scale 1 directly, whereas setScale on this class animates to the target.
			imageView.setScale(1);
		}
	}

	@Override
	public final float getMinScale()
	{
		// -1 signals that there is no inner view to ask.
		return imageView != null ? imageView.fitScale : -1;
	}

	@Override
	public final float getScale()
	{
		return imageView != null ? imageView.currentScale : -1;
	}

	@Override
	public final void reset()
	{
		if (imageView != null)
		{
			// Sets the upper zoom limit to 5, then re-applies the current scale under that limit.
			imageView.maxScale = 5;
			imageView.setScale(imageView.currentScale);
		}
	}

	@Override
	public final void recycle()
	{
		if (imageView != null)
		{
			// Sets the lower zoom limit to 0.1, then re-applies the current scale the same way
			// reset does.
			imageView.minScale = 0.1f;
			imageView.setScale(imageView.currentScale);
		}
	}

	@Override
	public final Bitmap getBitmap2()
	{
		if (imageView != null)
		{
			// A plain BitmapDrawable gives its bitmap directly. A LayerDrawable is scanned from
			// layer 0, and the first bitmap layer with a non-null bitmap wins. Anything else
			// yields null.
			Drawable dresult = imageView.getDrawable();

			if (dresult instanceof BitmapDrawable)
			{
				return ((BitmapDrawable) dresult).getBitmap();
			}
			else if (dresult instanceof LayerDrawable)
			{
				LayerDrawable ret = (LayerDrawable) dresult;

				for (int i = 0; i < ret.getNumberOfLayers(); i++)
				{
					if (ret.getDrawable(i) instanceof BitmapDrawable)
					{
						Bitmap bitmap = ((BitmapDrawable) ret.getDrawable(i)).getBitmap();
						if (bitmap != null) { return bitmap; }
					}
				}
			}
		}

		return null;
	}

	@Override
	public final void setScale(float scale)
	{
		if (imageView != null)
		{
			imageView.animateScaleTo(scale);
		}
	}

}
