/*
 * Receives the order-parameters reply for an Alipay payment. A failed or empty reply reports fail
 * to the manager's listener and clears it; otherwise a background thread runs the payment with the
 * returned parameters.
 */
package unnamed;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;

final class AlipayOrderCallback extends ApiCallback<PayParams> {
	final AlipayManager manager;

	AlipayOrderCallback(AlipayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onSuccess(ApiResponse2<PayParams> result) {
		ApiResponse<PayParams> res = result.getResponse();
		PayParams params = result.data;
		// A reply fails when it is not successful or carries no data. The server message is used,
		// with a fixed string resource when it is empty.
		if (false == res.isSuccess() || params == null) {
			String msg = res.getMessage();
			if (StringUtils.isEmpty(msg)) {
				msg = Application.getInstance().getString(R.string.wallet_alipay_param_error);
			}
			if (this.manager.listener != null) {
				manager.listener.onPayResult(PayStatus.fail, msg);
				this.manager.listener = null;
			}
			return;
		}
		AlipayPayThread pay = new AlipayPayThread(manager, params);
		// 必须异步调用
		pay.start();
	}

	@Override
	public final void onError(ApiResponse2<PayParams> result) {
		if (this.manager.listener != null) {
			this.manager.listener.onPayResult(PayStatus.fail,
					Application.getInstance().getString(R.string.wallet_alipay_param_error));
			this.manager.listener = null;
		}
	}
}
