/*
 * Callback for one payment outcome and its message, which is empty unless the payment failed.
 */
package unnamed;

/**
 * 支付结果接口 
 */
public interface PayCallback {

	void onPayResult(PayStatus status, String error);
}
