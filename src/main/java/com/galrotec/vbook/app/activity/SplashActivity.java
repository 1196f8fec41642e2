/*
 * Shows a full-screen launch image for a countdown driven by SplashHandler while a ConfigApi
 * request runs. applySplashAd posts the starting message on first data and again on each resume
 * after a pause. The static helpers let the handler and listeners reach the countdown text, the
 * handler itself and startActivity. Back is swallowed for the whole screen, and onDestroy frees
 * the bitmap and drops pending handler messages.
 */
package com.galrotec.vbook.app.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.utils.ViewInject;

import unnamed.Banner;
import unnamed.ConfigApi;
import unnamed.ImageUtils;
import unnamed.SplashClickListener;
import unnamed.SplashHandler;
import unnamed.SplashRequestCallback;
import unnamed.SplashUtils;

/**
 * 启动页
 **/
public class SplashActivity extends BaseActivity {

	private Handler mHandler = new SplashHandler(this);

	@ViewInject
	private ImageView imgbg;
	@ViewInject
	private TextView tvtime;
	public static TextView getTvtime(SplashActivity splashActivity) {
		return splashActivity.tvtime;
	}

	private boolean paused;

	public static void openActivity(SplashActivity splashActivity, Class<?> targetActivity) {
		splashActivity.startActivity(targetActivity);
	}

	public static Handler getHandler(SplashActivity splashActivity) {
		return splashActivity.mHandler;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consumes both the down and up events of Back, so this screen cannot be left with it.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}


	@Override
	protected void onApplyData() {
		super.onApplyData();
		applySplashAd();

		ConfigApi configLoader = new ConfigApi();
		configLoader.loadConfig(new SplashRequestCallback());
	}


	@Override
	protected void onBindListener() {
		super.onBindListener();
		imgbg.setOnClickListener(new SplashClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
	}

	@Override
	protected void onDestroy() {
		// Detaches the drawable, recycles its bitmap unless already recycled, and clears the view,
		// so the decoded image memory is released and the recycled bitmap is never drawn again.
		if (imgbg != null) {
			Drawable drawable = imgbg.getDrawable();
			if (drawable != null) {
				drawable.setCallback(null);
				if (drawable instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
			imgbg.setImageDrawable(null);
		}

		// Drops queued countdown messages so the handler does not act on a destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a resume that follows onPause re-posts the countdown. The first resume after
		// creation finds paused still false.
		if (paused) {
			paused = false;
			applySplashAd();
		}
	}

	/**
	 * 显示启动页广告
	 */
	private void applySplashAd() {
		// The message has what set to 0, arg1 set to the duration, and arg2 set to 1 only when a
		// stored splash picture is shown, otherwise left at the 0 of a freshly obtained message.
		// For example, a splash with display 5 gives arg1 5 and arg2 1. No valid splash, or a
		// display of 0 or less, gives arg1 3 and arg2 0.
		Message message = mHandler.obtainMessage();
		message.what = 0;
		int duration = 0;
		Banner splash = SplashUtils.getValidSplash();
		if (splash != null) {
			imgbg.setImageBitmap(ImageUtils.loadScaledBitmap(SplashUtils
					.getSplashImagePath(splash.picture)));
			duration = splash.display;
			message.arg2 = 1;
		}
		if (duration <= 0) {
			duration = 3;
		}
		message.arg1 = duration;
		mHandler.sendMessage(message);
	}
}
