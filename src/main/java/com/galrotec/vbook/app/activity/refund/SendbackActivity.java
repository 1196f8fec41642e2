/*
 * Lets the user report the courier and tracking number used to send items back for a refund. The
 * Refund comes from the "entity" extra, and onApplyLoadingData loads data through RefundApi. The
 * chosen courier comes back through onActivityResult and is kept on tvexpressname, as text for its
 * name and as a tag for its code. submitExpress validates these inputs and posts them. showAddress
 * displays the return address from refundInfo, which must be set first.
 */
package com.galrotec.vbook.app.activity.refund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.Express;
import unnamed.RefundApi;
import unnamed.Refund;
import unnamed.SendbackActivityBackListener;
import unnamed.SendbackExpressClickListener;
import unnamed.LogisticsInfo;
import unnamed.SendbackLoadCallback;
import unnamed.SendbackSubmitCallback;
import unnamed.SendbackSubmitClickListener;
import unnamed.StringUtils;

public class SendbackActivity extends LoadingActivity {

	private Refund refundEntity;
	private RefundApi refundService;

	/**
	 * Null until setRefundInfo is called, and showAddress dereferences it.
	 */
	private LogisticsInfo refundInfo;

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private TextView tvaddr;
	@ViewInject
	private TextView tvrefundno;
	@ViewInject
	private TextView tvexpressname;
	@ViewInject
	private EditText tvexpressno;

	@ViewInject
	private Button btnaction;

	@Override
	protected boolean getAutoLoading() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1008: {
				// Request 1008: RESULT_OK with an Express under "entity" shows its name and stores
				// its code in the view's tag, which submitExpress later requires.
				if (resultCode == Activity.RESULT_OK && data.hasExtra("entity")) {
					Express express = (Express) data.getSerializableExtra("entity");
					if (express != null) {
						tvexpressname.setText(express.name);
						tvexpressname.setTag(express.code);
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		tvrefundno.setText(refundEntity.id);
	}

	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		if (refundService == null)
			refundService = new RefundApi(this);
		gotoLoading();
		// The RefundApi created here is reused by submitExpress. SendbackLoadCallback receives the
		// response.
		refundService.getRefundReasons(new SendbackLoadCallback(this));
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.a(new SendbackActivityBackListener(this));
		tvexpressname.setOnClickListener(new SendbackExpressClickListener(this));
		btnaction.setOnClickListener(new SendbackSubmitClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_sendback);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		refundEntity = (Refund) intent.getSerializableExtra("entity");
		// Without a Refund there is no id to show or submit, so the screen finishes with an error
		// toast.
		if (refundEntity == null) {
			showToastMessage(R.string.error_param);
			finish();
		}
	}

	public static LogisticsInfo getRefundInfo(SendbackActivity thiz) {
		return thiz.refundInfo;
	}

	public static void setRefundInfo(SendbackActivity thiz, LogisticsInfo refundInfo) {
		thiz.refundInfo = refundInfo;
	}

	public static void submitExpress(SendbackActivity thiz) {

		// The tag is set only by a courier pick in onActivityResult, so a null tag means no
		// courier has been chosen.
		if (thiz.tvexpressname.getTag() == null) {
			thiz.showToastMessage(thiz.getString(R.string.verifyinput_plsselect, thiz.getString(R.string.orderrefund_express_name)));
			return;
		}
		String expressCode = thiz.tvexpressname.getTag().toString();
		// Trimmed so that a number made only of spaces counts as empty. On failure, focus moves
		// back to the field.
		String expressNo = thiz.tvexpressno.getText().toString().trim();
		if (StringUtils.isEmpty(expressNo)) {
			thiz.showToastMessage(thiz.getString(R.string.verifyinput_plsinput, thiz.getString(R.string.orderrefund_express_no)));
			thiz.tvexpressno.requestFocus();
			return;
		}

		if (thiz.refundService == null)
			thiz.refundService = new RefundApi(thiz);

		// The submitted Refund carries only the refund id plus the customer's courier code and
		// tracking number.
		Refund entity = new Refund();
		entity.id = thiz.refundEntity.id;
		entity.customer = new Refund.RefundCustomer();
		entity.customer.express = new Express();
		entity.customer.express.code = expressCode;
		entity.customer.express.no = expressNo;

		thiz.gotoLoading();
		thiz.refundService.submitExpress(entity, new SendbackSubmitCallback(thiz));
	}

	public static void showAddress(SendbackActivity thiz) {
		// Displays the toString of refundaddr as the return address.
		thiz.tvaddr.setText(thiz.refundInfo.refundaddr.toString());
	}

}
