/*
 * Wraps an activity's content in a sliding menu managed by a SlidingHelper created in onCreate.
 * Every setContentView overload funnels into the three-argument one, which attaches the content
 * view to the helper. View lookups, key presses, post-create and saved state are forwarded to the
 * helper as well.
 */
package com.galrotec.vbook.activity.slidingmenu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galrotec.vbook.activity.BaseActivity;

import unnamed.SlidingHelper;

public class SlidingActivity extends BaseActivity {
	protected SlidingHelper slidingHelper;

	// 本页面找不到时从滑动菜单中查找
	public View findViewById(int id) {
		// Looks in the activity's own views first, and only a miss falls through to the helper.
		View v = super.findViewById(id);
		if (v != null) {
			return v;
		}
		return slidingHelper.findViewById(id);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingHelper = new SlidingHelper(this);
		slidingHelper.init();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The helper gets the key first. A true result means it consumed the key, and the
		// activity's default handling is skipped.
		boolean b = slidingHelper.handleKeyDown(keyCode);
		if (b){
			return b;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingHelper.onPostCreate(savedInstanceState);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingHelper.onSaveInstanceState(outState);
	}

	public void setContentView(int id) {
		setContentView(getLayoutInflater().inflate(id, null));
	}

	public void setContentView(View v) {
		// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the content fills the window in both
		// directions.
		setContentView(v, new ViewGroup.LayoutParams(
				-1, -1));
	}

	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		slidingHelper.attachContentView(v);
	}
}
