/*
 * A paging image viewer bound to an array of URL strings: setImageUrls stores them through
 * setData, and onApplyData asks the pager adapter to refresh. onBindListener installs the internal
 * page listener and adapter on the ViewPager found in onFindView. It also builds one gesture
 * detector and a pool of three ZoomImageView pages. The page listener, adapter and gesture
 * listener are each constructed with this layout, so the public fields here are the state they
 * share with it. getCurrentBitmap maps the pager's current item onto the pool.
 */
package com.galrotec.vbook.widget.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.layoutview.MFrameLayout;

import java.util.ArrayList;

import unnamed.ImageOperator;
import unnamed.ZoomGestureListener;
import unnamed.ZoomPageChangeListener;
import unnamed.ZoomPagerAdapter;

public class ZoomImageLayout extends MFrameLayout<String[]>
{
	protected ViewPager mViewPager;
	protected GestureDetector gestureDetector;
	
	/**
	 * Installed on the ViewPager in onBindListener. The caller's listener is kept separately in
	 * pageChangeListener and is never set on the pager itself.
	 */
	private ViewPager.OnPageChangeListener internalPageListener = new ZoomPageChangeListener(this);
	public ViewPager.OnPageChangeListener pageChangeListener;
	
	private PagerAdapter pagerAdapter = new ZoomPagerAdapter(this);

	public int mPosition;
	public ArrayList<ImageOperator> zoomViews;

	public ZoomImageLayout(Context context)
	{
		super(context);
	}

	public ZoomImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ZoomImageLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	// Returns the data currently bound to the given layout.
	public static Object getItemData(ZoomImageLayout layout)
	{
		return layout.data;
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.widget_zoomimagelayout;
	}

	@Override
	protected final void onFindView()
	{
		mViewPager = (ViewPager) findViewById(R.id.zoomimagelayout_viewpager);
	}

	@Override
	protected final void onApplyData()
	{
		pagerAdapter.notifyDataSetChanged();
	}

	public final void setImageUrls(String[] urls)
	{
		setData(urls);
	}

	public final void setCurrentPage(int pos)
	{
		// Needs onFindView to have found the pager, or mViewPager is null here.
		mViewPager.setCurrentItem(pos);
	}

	@Override
	protected final void onBindListener()
	{
		// Without a pager nothing is wired, and the detector and page pool stay null.
		if (mViewPager != null)
		{
			mViewPager.setOnPageChangeListener(internalPageListener);
			mViewPager.setAdapter(pagerAdapter);
			if (gestureDetector == null)
			{
				gestureDetector = new GestureDetector(new ZoomGestureListener(this));
			}
			// The null checks make repeated binding reuse the same detector and pages instead of
			// building new ones.
			if (zoomViews == null)
			{
				zoomViews = new ArrayList<ImageOperator>();

				// Three pages serve every position, and position i uses slot i % 3.
				for (int i = 0; i < 3; i++)
				{
					ImageOperator imageView = new ZoomImageView(getContext());
					imageView.recycle();
					imageView.reset();
					imageView.fit();
					imageView.setGestureDetector(gestureDetector);
					zoomViews.add(imageView);
				}
			}
		}
	}

	public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		pageChangeListener = listener;
	}

	public OnClickListener clickListener;

	public final void setClickListener(OnClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public final Bitmap getCurrentBitmap()
	{
		// For example, current item 5 gives 5 % 3 = 2, the third pooled page. zoomViews is null
		// until onBindListener has run with a pager present.
		return zoomViews.get(mViewPager.getCurrentItem() % 3).getBitmap2();
	}
}
