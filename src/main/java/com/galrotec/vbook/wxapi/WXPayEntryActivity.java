/*
 * Receives WeChat payment results. onCreate and onNewIntent pass the incoming intent to an IWXAPI
 * created with WechatPayManager's app id, and the SDK then calls onResp. onResp maps the error
 * code to a PayStatus and an optional message, hands both to the manager's pending listener,
 * clears it, and closes the activity.
 */
package com.galrotec.vbook.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.AuthLogger;
import unnamed.WechatPayManager;
import unnamed.PayStatus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler
{

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The api is created only here, so onNewIntent relies on onCreate having run first.
		api = WXAPIFactory.createWXAPI(getBaseContext(), WechatPayManager.getInstance().appid);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent returns the newest result rather than the
		// one that first created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{ }

	@Override
	public void onResp(BaseResp resp)
	{
		AuthLogger.i("WXPayEntryActivity", "errorCode: " + resp.errCode);
		PayStatus status;
		String msg = null;

		// 0 is success. -2 is cancel with no message. -3, -4 and -5 fail with their own strings,
		// and any other code fails with the generic payment error string.
		if (resp.errCode == 0)
		{
			status = PayStatus.succ;
		}
		else if (resp.errCode == -4)
		{
			status = PayStatus.fail;
			msg = getString(R.string.wallet_tenpay_autherror);

		}
		else if (resp.errCode == -3)
		{
			status = PayStatus.fail;
			msg = getString(R.string.wallet_tenpay_sendrequesterror);

		}
		else if (resp.errCode == -5)
		{
			status = PayStatus.fail;
			msg = getString(R.string.wallet_tenpay_unknownerror);
		}
		else if (resp.errCode == -2)
		{
			msg = null;
			status = PayStatus.cancel;
		}
		else
		{
			status = PayStatus.fail;
			msg = getString(R.string.wallet_tenpay_error);
		}

		final WechatPayManager manager = WechatPayManager.getInstance();
		if (manager.listener != null)
		{
			manager.listener.onPayResult(status, msg);
			// Clearing the listener means it hears at most one result. A later response finds null
			// and only finishes the activity.
			manager.listener = null;
		}

		WXPayEntryActivity.this.finish();
	}
}
