/*
 * On a click, opens DetailActivity from the row's context and hands it the row's data under the
 * "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.DetailActivity;

import java.io.Serializable;

final class ItemDetailClickListener implements android.view.View.OnClickListener {

	final ShoppingListItemView itemView;

	ItemDetailClickListener(final ShoppingListItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(this.itemView.mContext,
				DetailActivity.class);
		// The cast selects the Serializable overload of putExtra; data that is not Serializable
		// throws ClassCastException here.
		intent.putExtra("entity", (Serializable) this.itemView.mData);
		this.itemView.mContext.startActivity(intent);
	}
}
