/*
 * Runs the Alipay pay call off the handler's thread against the top activity, then posts the raw
 * result string to the manager's handler as a message with what 0, which PayResultHandler parses.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

final class AlipayPayThread extends Thread {

	final AlipayManager manager;

	private final PayParams request;

	AlipayPayThread(AlipayManager manager, PayParams params) {
		this.manager = manager;
		this.request = params;
	}

	@Override
	public final void run() {
		final AlipayClient alipay = new AlipayClient((Activity) ActivityStack.getInstance().getTopActivity());
		// 调用支付宝支付
		String result = alipay.pay(request.payparam);

		Message msg = manager.mHandler.obtainMessage();
		msg.what = 0;
		msg.obj = result;
		manager.mHandler.sendMessage(msg);
	}
}
