/*
 * Opens the book detail screen when a refund book row's cover or name is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.DetailActivity;

import java.io.Serializable;

/**
 * 点击进入书籍详情页面
 */
final class BookDetailClickListener implements View.OnClickListener {

    final RefundBookView itemView;

    BookDetailClickListener(RefundBookView itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(itemView.mContext, DetailActivity.class);
        // The book is sent under the "entity" key, so its runtime class must be Serializable or
        // the cast throws.
        intent.putExtra("entity", (Serializable) itemView.data);
        itemView.mContext.startActivity(intent);
    }
}
