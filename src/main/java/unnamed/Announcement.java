/*
 * Serializable announcement record with text, link, picture and title, filled from server data.
 */
package unnamed;

/**
 * 公告
 */
public final class Announcement extends BaseModel2 {

	private static final long serialVersionUID = 7476615458070503855L;

	public String content;
	public String url;
	public String pic;
	public String title;
}
