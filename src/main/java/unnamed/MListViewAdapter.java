/*
 * Item adapter whose view-type count and per-type item templates come from the owning MListView
 * through its static accessors.
 */
package unnamed;

import android.content.Context;

import com.galrotec.vbook.widget.adapterview.MListView;

public final class MListViewAdapter extends ItemAdapterBase {
	final MListView listView;

	public MListViewAdapter(MListView listView, Context context) {
		super(context);
		this.listView = listView;
	}

	@Override
	public final int getViewTypeCount() {
		return MListView.viewTypeCount(listView);
	}

	@Override
	protected final DataCallback getItemTemplate(int type) {
		return MListView.itemTemplate(listView, type);
	}
}
