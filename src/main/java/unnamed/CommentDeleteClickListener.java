/*
 * Forwards a tap on a comment row's delete button to the row's removeListener with the row's
 * Comment, doing nothing when no listener is set.
 */
package unnamed;

import android.view.View;

/**
 * 注册删除按钮
 */
final class CommentDeleteClickListener implements View.OnClickListener {
    final CommentItemView commentItem;

    CommentDeleteClickListener(CommentItemView item) {
        this.commentItem = item;
    }

    @Override
    public void onClick(View v) {
        if (commentItem.removeListener != null) {
            commentItem.removeListener.onItemClick(commentItem.data);
        }
    }
}
