/*
 * Handles the reply for a WeChat Pay order. A failed or empty reply, or a device without a usable
 * WeChat app, reports fail to the manager's listener and clears it. Otherwise it registers the app
 * id and sends a PayReq, built from the returned fields, to the WeChat app through the SDK.
 */
package unnamed;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

final class WechatOrderCallback extends ApiCallback<WxPayRequest> {
	
	final WechatPayManager manager;

	WechatOrderCallback(WechatPayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onSuccess(ApiResponse2<WxPayRequest> result) {
		ApiResponse<WxPayRequest> res = result.getResponse();
		WxPayRequest request = result.data;
		if (false == res.isSuccess() || request == null) {
			String msg = res.getMessage();
			if (StringUtils.isEmpty(msg)) {
				msg = Application.getInstance().getString(R.string.wallet_tenpay_param_error);	
			}
			if (this.manager.listener != null) {
				this.manager.listener.onPayResult(PayStatus.fail, msg);
				this.manager.listener = null;
			}
			return;
		}
		// The app id is stored on the shared manager before the install check, so it is set even
		// when that check fails.
		this.manager.appid = request.appid;
		final IWXAPI wxapi = WXAPIFactory.createWXAPI(Application.getInstance(), request.appid, true);
		if (wxapi.isWXAppInstalled() == false || wxapi.isWXAppSupportAPI() == false) {
			if (this.manager.listener != null) {
				this.manager.listener.onPayResult(PayStatus.fail, Application.getInstance().getString(R.string.wallet_tenpay_notinstall));
				this.manager.listener = null;
			}
			return;
		}
		wxapi.registerApp(request.appid);
		final PayReq wxreq = new PayReq();
        wxreq.appId = request.appid;
        wxreq.partnerId = request.partnerid;
        wxreq.prepayId = request.prepayid;
        wxreq.packageValue = request.packagevalue;
        wxreq.nonceStr = request.noncestr;
        // PayReq takes the timestamp as a string, so the numeric value is converted here.
        wxreq.timeStamp = String.valueOf(request.timestamp);
        wxreq.sign = request.sign;
        // The listener stays set on this path; nothing in this class reports the outcome of the
        // sent request.
        wxapi.sendReq(wxreq);
	}

	@Override
	public final void onError(ApiResponse2<WxPayRequest> result) {
		if (this.manager.listener != null) {
			this.manager.listener.onPayResult(PayStatus.fail, 
					Application.getInstance().getString(R.string.wallet_tenpay_param_error));
			this.manager.listener = null;
		}
	}
}
