/*
 * Confirm-dialog button handler that passes its Comment and the ListView held by the confirm
 * listener to ListView.loadComment.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.comment.ListView;

/**
 * 注册删除评论点击事件
 */
final class CommentRemoveClickListener implements View.OnClickListener {

	final CommentRemoveConfirmListener listener;
	
	private final Comment comment;
	
	CommentRemoveClickListener(CommentRemoveConfirmListener listener, Comment comment) {
		this.listener = listener;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		ListView.loadComment(listener.listView, comment);
	}
	
}
