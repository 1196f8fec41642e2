/*
 * Converts the Alipay result string sent by the payment thread into a PayStatus for the manager's
 * listener, then clears the listener so each payment is reported once. Only messages with what 0
 * are handled, and others are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galrotec.vbook.Application;
import com.galrotec.vbook.R;

final class PayResultHandler extends Handler {
	
	final AlipayManager manager;

	PayResultHandler(AlipayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0: // 支付宝充值（消费）
			final AlipayManager.PayResult payResult = new AlipayManager.PayResult((String) message.obj);
			// 判断resultStatus 为“9000”则代表支付成功
			final String resultStatus = payResult.resultStatus;
			// resultStatus 9000 maps to succ, 8000 to doing and 6001 to cancel. Any other value,
			// including no status from an empty result, maps to fail with a fixed error string.
			if (TextUtils.equals(resultStatus, "9000")) {
				// 支付成功
				if (this.manager.listener != null) {
					this.manager.listener.onPayResult(PayStatus.succ, "");
					this.manager.listener = null;
				}
			} else if (TextUtils.equals(resultStatus, "8000")) {
				// 支付确认中
				if (this.manager.listener != null) {
					this.manager.listener.onPayResult(PayStatus.doing, "");
					this.manager.listener = null;
				}
			} else if (TextUtils.equals(resultStatus, "6001")) {
				// 取消支付
				if (this.manager.listener != null) {
					this.manager.listener.onPayResult(PayStatus.cancel, "");
					this.manager.listener = null;
				}
			} else {
				// 其他值判断为支付失败
				if (this.manager.listener != null) {
					this.manager.listener.onPayResult(PayStatus.fail,
							Application.getInstance().getString(R.string.wallet_alipay_error));
					this.manager.listener = null;
				}
			}
			break;
		}
	}
}
