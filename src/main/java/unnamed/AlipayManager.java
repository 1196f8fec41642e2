/*
 * Holds the shared Alipay payment state: one lazily created instance, the caller's PayCallback,
 * the order loader, the callback that receives order parameters, and the handler that turns the
 * payment thread's result into a PayStatus. PayResult splits the raw result string into its
 * resultStatus, result and memo parts.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

public final class AlipayManager {

	/**
	 * Empty array used only as the monitor for getInstance, so instance is created and read under
	 * one lock.
	 */
	private static final byte[] mLock = new byte[0];

	private static AlipayManager instance = null;

	private AlipayManager() {
	}

	public static final AlipayManager getInstance() {
		synchronized (mLock) {
			if (instance == null) {
				instance = new AlipayManager();
			}
			return instance;
		}
	}

	public OrderApi2 loader;
	/**
	 * Each result path calls this listener and then sets it to null, so one payment is reported at
	 * most once.
	 */
	public PayCallback listener;
	
	/**
	 * A Handler built with the no-argument constructor binds to the Looper of the thread that
	 * creates it. The first getInstance call must therefore come from a thread with a Looper, and
	 * results are handled on that thread.
	 */
	Handler mHandler = new PayResultHandler(this);
	public ApiCallback<PayParams> requestCallback = new AlipayOrderCallback(this);

	/**
	 * 用于封装支付宝支付返回的信息
	 */
	public static final class PayResult {
		private String result;

		private String memo;
		String resultStatus;

		public PayResult(String rawResult) {

			if (TextUtils.isEmpty(rawResult)) {
				return;
			}

			String[] resultParams = rawResult.split(";");
			for (String resultParam : resultParams) {
				if (resultParam.startsWith("resultStatus")) {
					this.resultStatus = PayResult.gatValue(resultParam, "resultStatus");
				}
				if (resultParam.startsWith("result")) {
					this.result = gatValue(resultParam, "result");
				}
				if (resultParam.startsWith("memo")) {
					this.memo = gatValue(resultParam, "memo");
				}
			}

		}

		/**
		 * Returns the text between key={ and the last closing brace; for example, memo={abc} gives
		 * abc.
		 */
		private static String gatValue(String content, String key) {
			String prefix = key + "={";
			return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
		}

		@Override
		public final String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("resultStatus={").append(this.resultStatus).append("};memo={").append(this.memo).append("};result={").append(this.result).append("}");
			return builder.toString();
		}
	}

}
