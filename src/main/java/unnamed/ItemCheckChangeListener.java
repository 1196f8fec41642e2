/*
 * Relays a check-box change on one shopping list row to the row's action listener, passing the
 * row's data and the new state; ignored while no listener is set.
 */
package unnamed;

import android.widget.CompoundButton;

final class ItemCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ShoppingListItemView itemView;

	ItemCheckChangeListener(final ShoppingListItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if (this.itemView.actionListener != null) {
			this.itemView.actionListener.onItemChecked(this.itemView.mData,
					isChecked);
		}
	}
}
