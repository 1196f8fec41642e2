/*
 * Item listener for the favorites list that passes an entry to be removed to ListView.loadFavorite
 * for that list.
 */
package unnamed;

import com.galrotec.vbook.app.view.fav.ListView;

/**
 * 注册删除事件
 */
public final class FavRemoveListener implements ListView.FavItemListener {
	
	final ListView listView;

	public FavRemoveListener(ListView list) {
		this.listView = list;
	}

	@Override
	public void onItemClick(final ReadingHistory history) {
		ListView.loadFavorite(listView, history);
	}
}
