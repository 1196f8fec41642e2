package unnamed;

import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * 数据列表适配器
 *
 */
public interface DataListAdapter<T> extends ListAdapter {

	/**
	 * 设置获取的数据
	 *
	 */
	public void setData(ArrayList<T> data);
	
	/**
	 * 获取数据
	 *
	 */
	public ArrayList<T> getData();
	
	/**
	 * 刷新数据适配器
	 *
	 */
	public void notifyDataSetChanged();
}
