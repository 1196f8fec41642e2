/*
 * Shows a full-screen pager of images whose URLs and starting index arrive in the launching intent
 * under "intent_url" and "intent_index". onQueryArguments stores them, and onApplyData hands them
 * to the zoom layout and fills the page counters. onBindListener gives the close, save and
 * page-change listener objects this activity, and they use the static accessors to reach its
 * private views.
 */
package com.galrotec.vbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.zoom.ZoomImageLayout;

import unnamed.ZoomImageCloseListener;
import unnamed.ZoomImageSaveListener;
import unnamed.ZoomImagePageListener;

/**
 * 图片查看页面
 **/
public class ZoomImageActivity extends LoadingActivity {

	@ViewInject
	private ImageView imgdownload;
	@ViewInject
	private ZoomImageLayout zoomimagelayout;
	/**
	 * Static accessor so listener classes that hold only the activity can reach the private zoom
	 * layout.
	 */
	public static ZoomImageLayout getZoomImageLayout(ZoomImageActivity zoomImageActivity) {
		return zoomImageActivity.zoomimagelayout;
	}

	private String[] imageUrls;
	private int mIndex;
	@ViewInject
	private TextView tvcurrect;
	@ViewInject
	private TextView tvtotal;
	/**
	 * Static accessor for the current-page counter, so the page-change listener can update it from
	 * outside.
	 */
	public static TextView getTvcurrect(ZoomImageActivity zoomImageActivity) {
		return zoomImageActivity.tvcurrect;
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	public void onApplyData() {
		super.onApplyData();
		// Relies on onQueryArguments having run first: if the intent carried no "intent_url"
		// array, imageUrls is null and the length read below throws NullPointerException.
		zoomimagelayout.setImageUrls(imageUrls);
		zoomimagelayout.setCurrentPage(mIndex);
		tvcurrect.setText("1");
		tvtotal.setText(String.valueOf(imageUrls.length));
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		zoomimagelayout.setClickListener(new ZoomImageCloseListener(this));
		imgdownload.setOnClickListener(new ZoomImageSaveListener(this));
		zoomimagelayout .setOnPageChangeListener(new ZoomImagePageListener(this));// 页面变化时监听
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zoomimage);
	}

	@Override
	protected void onFindView() {
		super.onFindView();
		imgdownload = (ImageView) findViewById(R.id.imgdownload);
		zoomimagelayout = (ZoomImageLayout) findViewById(R.id.zoomimagelayout);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		imageUrls = intent.getStringArrayExtra("intent_url");
		// A missing index defaults to 0, the first image.
		mIndex = intent.getIntExtra("intent_index", 0);
	}

}
