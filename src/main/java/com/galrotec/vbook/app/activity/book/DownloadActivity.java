/*
 * Makes sure the AR data for a book is on the device, and shows download and unzip progress while
 * it works. downloadBook picks the first missing piece. When the base library is missing it
 * downloads that zip with DownloadLibresCallback. When the library is present but the book's own
 * data is missing, it downloads the book zip with DownloadResCallback. When both are present it
 * reports success and finishes. The unzip steps, retry and cancel are started from the listener
 * and task classes through the static methods below. The back key is routed to a cancel
 * confirmation instead of closing the screen.
 */
package com.galrotec.vbook.app.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.utils.ViewInject;

import unnamed.Book;
import unnamed.DownloadCancelListener;
import unnamed.DownloadCancelConfirmListener;
import unnamed.DownloadLibresCallback;
import unnamed.DownloadResCallback;
import unnamed.DownloadRetryListener;
import unnamed.DownloadUnzipTask;
import unnamed.DialogUtils;
import unnamed.FileRequest;
import unnamed.ResourceUtils;
import unnamed.Task;
import unnamed.TaskFactory;
import unnamed.UnzipLibresTask;

public class DownloadActivity extends BaseActivity {

	@ViewInject
	private ProgressBar pbprogress;
	@ViewInject
	private TextView tvprogress;
	@ViewInject
	private Button btnretry;
	@ViewInject
	private Button btncancel;
	
	/**
	 * Holds the task from the most recent downloadBook call. Each call replaces it, so
	 * getDownloadTask always returns the latest one.
	 */
	private Task downloadTask;
	
	/**
	 * Read from the "entity" extra. Without it the activity finishes with a parameter error.
	 */
	private Book mBookEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_download);
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		btnretry.setOnClickListener(new DownloadRetryListener(this));
		btncancel.setOnClickListener(new DownloadCancelListener(this));
	}
	
	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		
		mBookEntity = (Book)intent.getSerializableExtra("entity");
		if(mBookEntity == null){
			showToastMessage(R.string.error_param);
			finish();
		}
	}
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
		// The download starts as soon as data is applied; there is no separate start button.
		downloadBook();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            // Back is taken over here and opens the cancel confirmation. All other keys, and a
            // back event that is not a key-down, fall through to the default handling.
            case KeyEvent.KEYCODE_BACK:
            	confirmCancel();
                handled = true;
                break;
            }
        }
		if (!handled) {
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
	
	private void downloadBook(){
		// Resets the progress text and hides retry each time, because retry and restart call this
		// method again.
		tvprogress.setText("0%");
		btnretry.setVisibility(View.GONE);
		
		//导图是否准备好了
		boolean arlibReady = ResourceUtils.isArlibReady(mBookEntity);
		
		//绘本相关导图数据是否已经下载
		if(arlibReady){
			boolean arReady = ResourceUtils.isArReady(mBookEntity);
			// Both pieces are already present, so nothing is downloaded: the user sees a success
			// message and the screen closes.
			if(arReady){
				showToastMessage(R.string.book_downlaod_succ);
				finish();
				return;
			}
			
			//有基础的导图但是ar没准备
			//下载绘本相关的导图
			FileRequest request = new FileRequest();
			request.key = mBookEntity.arres.url;
			// The zip target path depends on both the book id and the AR resource version, so a
			// new version is saved to a different file.
			String book = ResourceUtils.getArZipPath(mBookEntity.id, mBookEntity.arres.version);
			request.filePath = book;
			downloadTask = TaskFactory.getInstance().create(request, new DownloadResCallback(this));
		}else{
			//下载基础导图
			FileRequest request = new FileRequest();
			request.key = mBookEntity.arlibres.url;
			// The library zip path depends only on the library version, so one library file can
			// serve every book with that version.
			String arlib = ResourceUtils.getArlibZipPath(mBookEntity.arlibres.version);
			request.filePath = arlib;
			downloadTask = TaskFactory.getInstance().create(request, new DownloadLibresCallback(this));
		}
		// One execute call covers both branches. The ready branch has already returned, so
		// downloadTask is always set when this line runs.
		downloadTask.execute();
		
	}
	
	private void confirmCancel(){
		DialogUtils.confirm(this, R.string.book_downlaod_cancelconfirm, new DownloadCancelConfirmListener(this));
	}
	
	// Accessors used by the listener and task classes
	public static ProgressBar getPbprogress(DownloadActivity activity){
		return activity.pbprogress;
	}
	
	public static TextView getTvprogress(DownloadActivity activity){
		return activity.tvprogress;
	}
	
	public static Book getMBookEntity(DownloadActivity activity){
		return activity.mBookEntity;
	}
	
	public static void showRetryButton(DownloadActivity activity){
		activity.btnretry.setVisibility(View.VISIBLE);
	}
	
	public static Task getDownloadTask(DownloadActivity activity){
		return activity.downloadTask;
	}
	
	/**
	 * Switches the progress text to the unzip message and runs UnzipLibresTask for the base
	 * library zip.
	 */
	public static void startUnzipLibres(DownloadActivity activity){
		activity.tvprogress.setText(R.string.book_downlaod_unzip);
		UnzipLibresTask task = new UnzipLibresTask(activity);
		task.execute();
	}
	
	/**
	 * Same as startUnzipLibres, but it runs DownloadUnzipTask for the book's own zip.
	 */
	public static void startUnzipRes(DownloadActivity activity){
		activity.tvprogress.setText(R.string.book_downlaod_unzip);
		DownloadUnzipTask task = new DownloadUnzipTask(activity);
		task.execute();
	}
	
	/**
	 * Runs downloadBook again only when the activity is not finishing, so a late callback does not
	 * start a download for a closed screen. Because downloadBook checks which pieces are ready,
	 * calling it again moves on to the next missing piece or finishes.
	 */
	public static void restartDownload(DownloadActivity activity){
		if(!activity.isFinishing()){
			activity.downloadBook();
		}
	}
	
	public static void showMessage(DownloadActivity activity, int resId){
		activity.showToastMessage(resId);
	}
	
	public static void requestCancel(DownloadActivity activity){
		activity.confirmCancel();
	}

}
