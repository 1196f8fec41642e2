/*
 * Item adapter whose view-type count and per-type item templates come from the owning MGridView
 * through its static accessors.
 */
package unnamed;

import android.content.Context;

import com.galrotec.vbook.widget.adapterview.MGridView;

public final class MGridViewAdapter extends ItemAdapterBase {
	final MGridView gridView;

	public MGridViewAdapter(MGridView gridView, Context context) {
		super(context);
		this.gridView = gridView;
	}

	@Override
	public final int getViewTypeCount() {
		return MGridView.viewTypeCount(gridView);
	}

	@Override
	protected final DataCallback getItemTemplate(int type) {
		return MGridView.itemTemplate(gridView, type);
	}
}
