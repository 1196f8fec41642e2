/*
 * Abstract paged list result that a subclass fills with items, page count, page index, total rows,
 * a page cursor and a last-page flag; it is serializable through BaseSerializable.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 分页的列表结果集
 */
public abstract class ListResult<Entity>  extends BaseSerializable {

	private static final long serialVersionUID = -3962283962135900185L;
	
	/**
	 * 获取列表
	 */
	public abstract ArrayList<Entity> getArray();
	
	/**
	 * 获取总页数
	 */
	public abstract int getPageCount();
	
	/**
	 * 获取页的索引
	 */
	public abstract int getPageIndex();
	
	/**
	 * 获取总行数
	 */
	public abstract int getTotalCount();
	
	/**
	 * 获取游标
	 */
	public abstract String getPageCuror();
	
	/**
	 * 是否最后一页
	 */
	public abstract boolean isLastPage();

}
