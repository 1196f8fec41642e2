/*
 * Single shared holder for WeChat Pay state: the app id from the last order reply, the order
 * loader, the caller's listener and the callback that processes order replies.
 */
package unnamed;

public final class WechatPayManager {

	private static final byte[] mLock = new byte[0];
	
	private static WechatPayManager instance = null;

	private WechatPayManager() {
	}

	public static final WechatPayManager getInstance() {
		synchronized (WechatPayManager.mLock) {
			if (instance == null) {
				instance = new WechatPayManager();
			}
			return instance;
		}
	}
	
	public String appid;
	
	public OrderApi2 loader;
	
	public PayCallback listener;
	
	public ApiCallback<WxPayRequest> requestCallback = new WechatOrderCallback(this);
}
