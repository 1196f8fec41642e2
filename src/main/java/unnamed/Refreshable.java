/*
 * Single-method contract for components that reload their data on request.
 */
package unnamed;

public interface Refreshable {
	/**
	 * 刷新数据
	 */
	public void refresh();
}
