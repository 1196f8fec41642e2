/*
 * Shows one refund in a RefundView, taking either a full Refund or only its id from the intent and
 * handing it to the view in onApplyData. Results from screens launched with request codes 1003 and
 * 1004 either refresh the view or close this screen.
 */
package com.galrotec.vbook.app.activity.refund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.app.view.refund.RefundView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.DetailActivityBackListener;
import unnamed.DetailActivityRefundCallback;
import unnamed.Refund;

public class DetailActivity extends LoadingActivity {

	private Refund refundEntity;

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private RefundView uvrefund;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Request 1003 with RESULT_OK reloads the refund view. Request 1004 with RESULT_OK
		// finishes this screen. Any other code or result is ignored.
		switch (requestCode) {
			case 1003: {
				if (resultCode == Activity.RESULT_OK) {
					uvrefund.refreshData();
				}
				break;
			}
			case 1004: {
				if (resultCode == Activity.RESULT_OK) {
					finish();
				}
				break;
			}
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		uvrefund.refundEntity = refundEntity;
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.a(new DetailActivityBackListener(this));
		uvrefund.callback = new DetailActivityRefundCallback(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_detail);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// A full "entity" extra takes precedence over "id". With only an id, the Refund carries
		// just that field. With neither, refundEntity stays null.
		if (intent.hasExtra("entity")) {
			refundEntity = (Refund) intent.getSerializableExtra("entity");
		} else if (intent.hasExtra("id")) {
			refundEntity = new Refund();
			refundEntity.id = intent.getStringExtra("id");
		}
	}

	public static void setRefundEntity(DetailActivity thiz, Refund entity) {
		thiz.refundEntity = entity;
	}
}
