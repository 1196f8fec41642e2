/*
 * Serializable video entry of a book, listed in Book.videos, with id, name, thumbnail and url.
 */
package unnamed;

/**
 * 视频模型
 */
public final class BookVideo extends BaseModel2 {

	private static final long serialVersionUID = -1336666874388689924L;

	public String id;
	public String name;
	public String thumb;
	public String url;
}
