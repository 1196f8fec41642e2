/*
 * Opens DetailActivity for the Book shown in a BookItemView, passing it as extra "entity" and
 * starting it from the row's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.DetailActivity;

import java.io.Serializable;

/**
 * 打开图书详情页面点击事件
 */
final class BookOpenDetailListener implements View.OnClickListener {
	final BookItemView item;

	BookOpenDetailListener(BookItemView item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(item.mContext, DetailActivity.class);
		// The cast picks the Serializable overload of putExtra.
		intent.putExtra("entity", (Serializable)item.data);
		item.mContext.startActivity(intent);
	}
}
