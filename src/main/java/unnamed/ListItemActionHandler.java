/*
 * Applies check, decrease and increase actions from list rows to the Book and to ShoppingDb, then
 * refreshes the ListView and notifies its change listener when one is set. Each action changes the
 * entity before the refresh, so the redrawn rows show the new values.
 */
package unnamed;

import com.galrotec.vbook.app.view.shopping.ListView;

import java.util.ArrayList;

public final class ListItemActionHandler implements ListView.ItemListener {

	final ListView listView;

	public ListItemActionHandler(final ListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onItemChecked(final Book entity, final boolean checked) {
		entity.selected = checked;
		this.listView.notifyDataSetChanged();
		if (ListView.getChangeListener(this.listView) != null) {
			ListView.getChangeListener(this.listView).onDataChanged();
		}
	}

	@Override
	public final void onItemDecrease(final Book entity) {
		int number = entity.number;
		number--;
		entity.number = number;
		// A count that drops to zero or below removes the book from the list and from the store
		// instead of saving it; for example, 1 becomes 0 and the row disappears.
		if (number > 0) {
			ShoppingDb.getInstance().addShopping(entity.id, number);
		} else {
			final ArrayList<Book> datas = this.listView.getItems();
			if (datas != null) {
				datas.remove(entity);
			}
			this.listView.setItems(datas);
			ShoppingDb.getInstance().removeShopping(entity.id);
		}
		this.listView.notifyDataSetChanged();
		if (ListView.getChangeListener(this.listView) != null) {
			ListView.getChangeListener(this.listView).onDataChanged();
		}
	}

	@Override
	public final void onItemIncrease(final Book entity) {
		int number = entity.number;
		number++;
		// 本本数量限制
		if (number >= 1000) {
			number = 1000;
		}
		// The count is capped at 1000, so a click at 1000 saves 1000 again.
		entity.number = number;
		ShoppingDb.getInstance().addShopping(entity.id, number);
		this.listView.notifyDataSetChanged();
		if (ListView.getChangeListener(this.listView) != null) {
			ListView.getChangeListener(this.listView).onDataChanged();
		}
	}

}
