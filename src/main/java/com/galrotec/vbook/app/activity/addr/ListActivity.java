/*
 * Shows the receiver address list under a title bar whose left and right buttons get listener
 * objects holding this activity. The "select" extra, read in onQueryArguments, is passed into the
 * list's loaded field in onApplyData. Screens started through startForResult use request 1003, and
 * a RESULT_OK reply refreshes the list.
 */
package com.galrotec.vbook.app.activity.addr;

import android.content.Intent;
import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.addr.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.TitleBarLeftListener;
import unnamed.TitleBarRightListener;

/**
 * 收货地址管理
 **/
public class ListActivity extends BaseActivity {
	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;
	private boolean selectMode;

	/**
	 * Lets listener classes start a screen whose result returns to onActivityResult under 1003.
	 */
	public static void startForResult(ListActivity listActivity, Class<?> targetActivity) {
		listActivity.startActivityForResult(targetActivity, 1003);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1003:
				if(resultCode == RESULT_OK) {
					lstdata.refresh();
				}
				break;
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		lstdata.loaded = selectMode;
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setOnLeftClickListener(new TitleBarLeftListener(this));
		titlebar.setOnRightClickListener(new TitleBarRightListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addr_list);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// Defaults to false when the launching intent carries no "select" extra.
		selectMode = intent.getBooleanExtra("select", false);
	}
}
