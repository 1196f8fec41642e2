/*
 * Serves as a comment list's item listener: a delete request on a comment shows a confirm dialog,
 * and confirming hands that comment to CommentRemoveClickListener.
 */
package unnamed;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.comment.ListView;

/**
 * 注册删除确认事件
 */
public final class CommentRemoveConfirmListener implements ListView.CommentItemListener {
	
	final ListView listView;

	public CommentRemoveConfirmListener(ListView list) {
		this.listView = list;
	}

	@Override
	public void onItemClick(final Comment c) {
		DialogUtils.showConfirmDialog(ListView.getViewContext(listView), R.string.book_comment_remove_confirm, new CommentRemoveClickListener(this, c));
	}
}
