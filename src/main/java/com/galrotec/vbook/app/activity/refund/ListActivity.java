/*
 * Lists the records tied to a refund id received under the "id" extra and passes that id to the
 * list's data source. A RESULT_OK from request 1003 refreshes the list.
 */
package com.galrotec.vbook.app.activity.refund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.refund.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.ListActivityEmptyClickListener;
import unnamed.StringUtils;

public class ListActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;

	private String refundId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 1003: {
				if (resultCode == Activity.RESULT_OK) {
					lstdata.refresh();
				}
			}
			break;
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		// initDataSource runs before refundId is written into lstdata.dataSource.
		lstdata.initDataSource();
		lstdata.dataSource.refundId = refundId;
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.a(new ListActivityEmptyClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_list);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		refundId = intent.getStringExtra("id");
		// An empty or missing id ends the screen with an error toast.
		if (StringUtils.isEmpty(refundId)) {
			showToastMessage(R.string.error_param);
			finish();
		}
	}
}
