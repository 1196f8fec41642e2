package unnamed;

/**
 * 当Tab选中改变时候的回调
 *
 */
public interface TabSelectListener {
	/**
	 * Tab选中改变时候的回调
	 * 
	 * @param index
	 *            被选中的索引
	 */
	void onTabSelected(int index);
}
