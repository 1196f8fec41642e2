/*
 * Hosts the Unity AR scanning scene for a book and bridges calls between Android and Unity. The
 * activity reads a book and an optional AR model from its extras and enters the loading state on
 * data apply. Unity calls the public methods by name: to close, open a path, save a result, drop
 * the loading UI or ask for the scan mode. chooseMode builds the JSON that Unity needs for the
 * book's resource URL, the library data path and the mode. On a return from pause, a message goes
 * to the "HangUpManager" Unity object.
 */
package com.galrotec.vbook.app.activity.book;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.galrotec.vbook.activity.BaseUnityActivity;
import com.galrotec.vbook.app.activity.bookmark.UpdateHActivity;
import com.galrotec.vbook.app.view.book.LoadingView;
import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArModel;
import unnamed.AuthLogger;
import unnamed.Book;
import unnamed.BrowserUtils;
import unnamed.ResourceUtils;
import unnamed.ScanSuccessRunnable;
import unnamed.ShoppingDb;
import unnamed.LoginManager;

public class ScanActivity extends BaseUnityActivity {
	private static final String TAG = "Unity";
	private Book mBookEntity;
	private ArModel mBookArEntity;
	private boolean mIsPause;
	/**
	 * Created on the activity's thread, so runnables posted from Unity callbacks run on that
	 * thread.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected ContextWrapper getContextWrapper() {
		return this;
	}

	@Override
	protected View getLoadingView() {
		return new LoadingView(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	@Override
	protected void onPause() {
		super.onPause();
		mIsPause = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag limits this message to a resume that follows a pause, so the first resume sends
		// nothing to Unity.
		if(mIsPause){
			mIsPause = false;
			UnityPlayer.UnitySendMessage("HangUpManager", "IsOrNoGet", "true");
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		gotoLoading();
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		mBookEntity = (Book)intent.getSerializableExtra("entity");
		// The AR model is optional. Its presence makes chooseMode use mode "2" instead of "1".
		if(intent.hasExtra("secondentity")){
			mBookArEntity = (ArModel)intent.getSerializableExtra("secondentity");
		}
	}

	public void recallUnity() {
		UnityPlayer.UnitySendMessage("HangUpManager", "ReceiveAndroid", "true");
	}

	public void hangupUnity() {
		AuthLogger.i(TAG, "unity callback : hangupUnity");
		finish();
	}

	public void hangupUnity2(String path) {
		AuthLogger.i(TAG, "unity callback : hangupUnity2("+path+")");
		BrowserUtils.open(path);
	}

	public void hangupUnityAndSave(String path) {
		AuthLogger.i(TAG, "unity callback : hangupUnityAndSave("+path+")");
		// Saving needs a login. If trylogin fails, the path is dropped and no screen opens.
		if(!LoginManager.get().trylogin(this)){
			return;
		}
		Intent intent = new Intent(this, UpdateHActivity.class);
		intent.putExtra("id", mBookEntity.id);
		intent.putExtra("key", path);
		startActivity(intent);

	}

	public void cancleUI() {
		AuthLogger.i(TAG, "unity callback : cancleUI");

		// Posts the UI change to the handler instead of running it here on the Unity calling
		// thread.
		mHandler.post(new ScanSuccessRunnable(this));
	}

	public String chooseMode() {
		AuthLogger.i(TAG, "unity callback : chooseMode");
		ShoppingDb instance = ShoppingDb.getInstance();
		// The resource URL comes from the local database lookup for this book, and the data path
		// comes from the book's library version.
		Book.ArResource source = instance.findSourceByBook(mBookEntity.id);
		JSONObject json = new JSONObject();
		try {
			String url = source.url;
			String path = ResourceUtils.getArlibDirPath(mBookEntity.arlibres.version);
			// Both values must end in a separator. For example "res/book" becomes "res/book/",
			// while "res/book/" stays as it is.
			if(!url.endsWith(File.separator)){
				url += File.separator;
			}
			if(!path.endsWith(File.separator)){
				path += File.separator;
			}
			if(mBookArEntity != null){
				json.put("mode", "2");
				json.put("modelName", mBookArEntity.arkey);
			} else {
				json.put("mode", "1");

			}
			json.put("pathURL", url);
			json.put("dataSetPathURL", path);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

}
