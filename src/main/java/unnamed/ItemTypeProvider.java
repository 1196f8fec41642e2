package unnamed;

/**
 * 一个接口用于提供当前项目的类型
 */
public interface ItemTypeProvider {
	/**
	 * 获取当前项目的类型
	 * @return 项目类型的int值
	 */
	int getItemViewType();
}
