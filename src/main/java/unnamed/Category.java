/*
 * Serializable category code and name pair, kept in LoginManager's category list.
 */
package unnamed;

/**
 * 分类
 */
public final class Category extends BaseModel2 {

	private static final long serialVersionUID = 7275491069653283869L;

	public String code;
	public String name;
}
