/*
 * Lists comments in a pull-to-refresh list. The page source is a BookChapterListTask that is
 * created once and kept in the public request field. Each row is a comment item view whose
 * removeListener is a shared CommentRemoveConfirmListener. loadComment shows the loading state and
 * asks a lazily created BookActionTask to delete one comment by id. The view and the comment go to
 * CommentRemoveCallback.
 */
package com.galrotec.vbook.app.view.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import unnamed.BookActionTask;
import unnamed.BookChapterListTask;
import unnamed.CachedPostTask;
import unnamed.Comment;
import unnamed.CommentItemView;
import unnamed.CommentRemoveCallback;
import unnamed.CommentRemoveConfirmListener;
import unnamed.DataCallback;
import unnamed.PageLoader;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullToRefreshListView<Comment> {
    /**
     * Created on the first loadComment call and reused for later deletes.
     */
    private BookActionTask presenter;
    /**
     * Public and created lazily by getCommentAdapter; createDataSource always returns this same
     * instance once it exists.
     */
    public BookChapterListTask request;
    private CommentItemListener itemListener = new CommentRemoveConfirmListener(this);

    public ListView(Context paramContext) {
        super(paramContext);
    }

    public ListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    // Shows the loading state while the given comment is deleted.
    public static void loadComment(ListView view, Comment comment) {
        if (view.presenter == null) {
            // The context is passed as task registry only when it implements TaskRegistry,
            // otherwise null.
            TaskRegistry taskRegistry = view.mContext instanceof TaskRegistry ? (TaskRegistry) view.mContext : null;
            view.presenter = new BookActionTask(taskRegistry);
        }
        view.gotoLoading();
        view.presenter.deleteComment(comment.id, new CommentRemoveCallback(view, comment));
    }

    @Override
    public final PageLoader createDataSource() {
        // Unlike a fresh loader per call, this reuses the cached request.
        return getCommentAdapter();
    }

    @Override
    protected final boolean hideContentOnAction() {
        return false;
    }

    @Override
    public final DataCallback getItemRenderer(int paramInt) {
        CommentItemView itemView = new CommentItemView(this.mContext);
        itemView.removeListener = this.itemListener;
        return itemView;
    }

    /**
     * Returns the cached request, creating it on first use with the context as task registry when
     * the context implements TaskRegistry.
     */
    public final CachedPostTask<Comment> getCommentAdapter() {
        if (this.request == null) {
            TaskRegistry taskRegistry = this.mContext instanceof TaskRegistry ? (TaskRegistry) this.mContext : null;
            this.request = new BookChapterListTask(taskRegistry);
        }
        return this.request;
    }

    public static Context getViewContext(ListView view) {
        return view.mContext;
    }

    /**
     * Makes sure the request exists, then clears the list's data; the existing request is kept,
     * not replaced.
     */
    public final void reset() {
        getCommentAdapter();
        clearData();
    }

    public interface CommentItemListener {
        public abstract void onItemClick(Comment comment);
    }
}
