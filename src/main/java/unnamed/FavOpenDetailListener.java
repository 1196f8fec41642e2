/*
 * Opens DetailActivity for the book inside the row's ReadingHistory entry, passing that book as
 * extra "entity" from the row's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.DetailActivity;

/**
 * 打开图书详情页面点击事件
 */
final class FavOpenDetailListener implements View.OnClickListener {
	final FavItemView item;

	FavOpenDetailListener(FavItemView item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(item.mContext, DetailActivity.class);
		intent.putExtra("entity", item.data.book);
		item.mContext.startActivity(intent);
	}
}
