/*
 * Hands each content view to a SlidingHelper and forwards view lookup, key presses, post-create
 * and state saving to it. Every setContentView form ends in the three-argument one, which installs
 * the view and then attaches it to the helper. The helper is created in this class's onCreate, so
 * subclasses must call super.onCreate before setContentView.
 */
package com.galrotec.vbook.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.SlidingHelper;

public class SlidingFragmentActivity extends BaseFragmentActivity {

	protected SlidingHelper slidingHelper;

	/**
	 * Views not found in the activity's own hierarchy are looked up in the helper instead.
	 */
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return slidingHelper.findViewById(id);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingHelper = new SlidingHelper(this);
		slidingHelper.initialize();
	}

	/**
	 * The helper gets the first chance at each key; normal activity handling runs only when it
	 * returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = slidingHelper.handleKeyDown(keyCode);
		if (b == false)
			return super.onKeyDown(keyCode, event);
		return b;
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

	/**
	 * Defaults to MATCH_PARENT in both dimensions.
	 */
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		slidingHelper.attachContent(v);
	}

}
