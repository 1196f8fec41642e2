/*
 * On a click, asks the row's action listener to increase the quantity of the row's data; the click
 * is ignored while no listener is set.
 */
package unnamed;

import android.view.View;

final class ItemIncreaseClickListener implements android.view.View.OnClickListener {

	final ShoppingListItemView itemView;

	ItemIncreaseClickListener(final ShoppingListItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(final View v) {
		if (this.itemView.actionListener != null) {
			this.itemView.actionListener.onItemIncrease(this.itemView.mData);
		}
	}
}
