/*
 * Unread counts for system and order messages, summed by LoginManager.getUnreadCount.
 */
package unnamed;

/**
 * 各类型未读消息
 */
public final class UnreadCount extends BaseModel2 {

	private static final long serialVersionUID = -8433588459468621584L;

	public int system;
	public int order;
	
}
