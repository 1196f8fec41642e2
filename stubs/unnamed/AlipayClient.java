// Stand-in for the Alipay SDK's pay task (billing): no Alipay here, so every payment answers unpaid (cancelled).
package unnamed;

import android.app.Activity;

public final class AlipayClient {
	private static String nextStatus = "6001";
	public static String lastOrderInfo;

	public AlipayClient(Activity activity) {
	}

	/** For tests only: resultStatus of the next answer (it reverts to 6001, cancelled). */
	public static synchronized void setNextResultStatus(String status) {
		nextStatus = status;
	}

	/** Answers in the format AlipayManager.PayResult reads. */
	public String pay(String orderInfo) {
		String status;
		// Contacts no Alipay service; each answer resets the status to 6001.
		synchronized (AlipayClient.class) {
			lastOrderInfo = orderInfo;
			status = nextStatus;
			nextStatus = "6001";
		}
		return "resultStatus={" + status + "};memo={};result={}";
	}
}
