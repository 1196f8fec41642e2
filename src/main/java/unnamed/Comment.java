/*
 * Book review with score, time and author; isSelf compares the author's userid with the logged-in
 * user's.
 */
package unnamed;

/**
 * 书籍评论
 */
public final class Comment extends BaseModel2 {

	private static final long serialVersionUID = -2090056463077349292L;

	public String content;
	public String id;
	public float score;
	public long time;
	public UserProfile user;
	
	public final float getScore() {
		return score;
	}

	/**
	 * 是否本人评论
	 */
	public final boolean isSelf() {
		// Returns false whenever nobody is logged in, before user is touched.
		return LoginManager.get().isLogin() && user.userid.equals(LoginManager.get().userid);
	}
}
