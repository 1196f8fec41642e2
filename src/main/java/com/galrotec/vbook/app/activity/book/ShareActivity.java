/*
 * Shows a full-screen share panel for one book with buttons for four platforms, and tapping
 * outside closes it. A tap on a platform first loads that book's share parameters through a lazily
 * created PlatformApi. The parameters go to ShareParamCallback along with the chosen platform, and
 * dispatchShare sends the resulting announcement to the matching share method of the base class.
 * The base class reports success through the four overridden callbacks, and each shows a toast
 * naming its platform.
 */
package com.galrotec.vbook.app.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseShareActivity;
import com.galrotec.vbook.utils.ViewInject;

import unnamed.Announcement;
import unnamed.PlatformApi;
import unnamed.ShareCloseListener;
import unnamed.ShareParamCallback;
import unnamed.ShareQqListener;
import unnamed.ShareSinaListener;
import unnamed.SharePlatform;
import unnamed.ShareWechatListener;
import unnamed.ShareWechatMomentListener;

public class ShareActivity extends BaseShareActivity {

	@ViewInject
	private View root;
	
	@ViewInject
	private View btnwechat;
	@ViewInject
	private View btnwechatmoment;
	@ViewInject
	private View btnqq;
	@ViewInject
	private View btnsina;
	
	/**
	 * Created on the first platform tap and reused for later taps.
	 */
	private PlatformApi shareTask;
	
	private String bookId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_share);
	}
	
	@Override
	protected boolean isFullScreen(){
		return true;
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		root.setOnClickListener(new ShareCloseListener(this));
		btnwechat.setOnClickListener(new ShareWechatListener(this));
		btnwechatmoment.setOnClickListener(new ShareWechatMomentListener(this));
		btnqq.setOnClickListener(new ShareQqListener(this));
		btnsina.setOnClickListener(new ShareSinaListener(this));
		
	}
	
	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// The book id is read here without a check; it is sent to every parameter request.
		bookId = intent.getStringExtra("id");
	}
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
	}
	
	/**
	 * Enters the loading state and requests the share parameters for this book and platform. The
	 * platform goes to the callback as well, so the later share targets the button that was
	 * tapped.
	 */
	public static void loadPlatform(ShareActivity activity, SharePlatform sharePlatform){
		if(activity.shareTask == null){
			activity.shareTask = new PlatformApi(activity);
		}
		activity.gotoLoading();
		activity.shareTask.loadPlatformsByBook(activity.bookId, sharePlatform, new ShareParamCallback(activity, sharePlatform));
	}
	
	public static void showParamError(ShareActivity activity){
		activity.showToastMessage(R.string.share_getparam_error);
	}
	
	/**
	 * Sends the announcement to the base-class share method for the given platform. A platform not
	 * listed here does nothing.
	 */
	public static void dispatchShare(ShareActivity activity, SharePlatform platform, Announcement announcement){
		//开始分享
		if(platform == SharePlatform.wechat){
			activity.shareToWechat(announcement);
		}else if(platform == SharePlatform.wechatmoment){
			activity.shareToWechatMoments(announcement);
		}else if(platform == SharePlatform.qq){
			activity.shareToQq(announcement);
		}else if(platform == SharePlatform.sina){
			activity.shareToSina(announcement);
		}
	}
	
	/**
	 * Fills the shared success message with the name of the platform. A platform not listed here
	 * shows no toast.
	 */
	private void showShareSuccess(SharePlatform platform){
		if(platform == SharePlatform.sina){
			showToastMessage(getString(R.string.share_succ, getString(R.string.share_sina)));
		}else if(platform == SharePlatform.qq){
			showToastMessage(getString(R.string.share_succ, getString(R.string.share_qq)));
		}else if(platform == SharePlatform.wechat){
			showToastMessage(getString(R.string.share_succ, getString(R.string.share_wechat)));
		}else if(platform == SharePlatform.wechatmoment){
			showToastMessage(getString(R.string.share_succ, getString(R.string.share_wechatmoment)));
		}
	}

	@Override
	public final void onWechatShareSucceeded() {
		showShareSuccess(SharePlatform.wechat);
		
	}

	@Override
	public final void onWechatMomentsShareSucceeded() {
		showShareSuccess(SharePlatform.wechatmoment);
	}

	@Override
	public final void onQqShareSucceeded() {
		showShareSuccess(SharePlatform.qq);
	}

	@Override
	public final void onSinaShareSucceeded() {
		showShareSuccess(SharePlatform.sina);
	}
	
	public static void showToast(ShareActivity activity, String message){
		activity.showToastMessage(message);
	}

}
