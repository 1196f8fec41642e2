/*
 * Base for address-book rows, carrying key and pinyin for sorting and an isGroup flag that
 * getItemViewType turns into a group-header or plain-item view type.
 */
package unnamed;

/**
 * 通讯录基类
 */
public abstract class ContactBase extends BaseModel2 implements ItemTypeProvider {

	public final static int VIEWTYPEITEM = 0;	//普通项
	public final static int VIEWTYPEGROUP = 1;	//分组项
	/**
	 * Must equal the count of distinct values getItemViewType returns.
	 */
	public final static int VIEWTYPECOUNT = 2;


	private static final long serialVersionUID = -1457720964493946381L;

	public boolean isGroup;
	public String key;
	public String pinyin;

	@Override
	public int getItemViewType() {
		return isGroup ? VIEWTYPEGROUP : VIEWTYPEITEM;
	}
}
