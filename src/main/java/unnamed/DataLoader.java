/*
 * Loader that returns the value BaseLoader holds under the key data1.
 */
package unnamed;

public class DataLoader extends BaseLoader {

	// 上次数据
	public final String loadData() {
		return getValue("data1");
	}

}
