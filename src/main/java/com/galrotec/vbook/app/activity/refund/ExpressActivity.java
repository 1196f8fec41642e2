/*
 * Displays a list of Express entries passed as a Serializable ArrayList under the "entity" extra,
 * giving it to the express ListView in onApplyData.
 */
package com.galrotec.vbook.app.activity.refund;

import android.content.Intent;
import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.express.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import java.util.ArrayList;

import unnamed.ExpressActivityBackListener;
import unnamed.Express;

public class ExpressActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;

	private ArrayList<Express> expressList;

	@Override
	protected void onApplyData() {
		super.onApplyData();
		lstdata.setData(expressList);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.a(new ExpressActivityBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// The cast is unchecked. A missing extra shows an error toast and finishes the screen, so
		// onApplyData is only meaningful with a list.
		expressList = (ArrayList<Express>) intent.getSerializableExtra("entity");
		if (expressList == null) {
			showToastMessage(R.string.error_param);
			finish();
		}
	}
}
