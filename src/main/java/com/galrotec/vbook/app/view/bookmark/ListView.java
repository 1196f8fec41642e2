/*
 * Lists the user's bookmarks in a pull-to-refresh list with loading states. HomeListTask is the
 * page source, and each row is a bookmark item view that shares one listener. loadBookmark sends a
 * delete for one bookmark's id through a lazily created RemarkApi. BookmarkRemoveCallback receives
 * the result together with the view and the bookmark.
 */
package com.galrotec.vbook.app.view.bookmark;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import unnamed.BookmarkListCallback;
import unnamed.BookmarkListItemView;
import unnamed.BookmarkRemoveCallback;
import unnamed.BookNote;
import unnamed.DataCallback;
import unnamed.HomeListTask;
import unnamed.PageLoader;
import unnamed.RemarkApi;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullToRefreshListView<BookNote> {
    /**
     * Created on the first loadBookmark call and reused afterwards.
     */
    private RemarkApi presenter;
    private BookmarkItemListener itemListener = new BookmarkListCallback(this);

    public ListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    // Shows the loading state while the given bookmark is deleted.
    public static void loadBookmark(ListView view, BookNote bookNote) {
        if (view.presenter == null) {
            // The context serves as task registry only when it implements TaskRegistry; otherwise
            // null is passed to RemarkApi.
            TaskRegistry taskRegistry = view.mContext instanceof TaskRegistry ? (TaskRegistry) view.mContext : null;
            view.presenter = new RemarkApi(taskRegistry);
        }
        view.gotoLoading();
        view.presenter.delete(bookNote.id, new BookmarkRemoveCallback(view, bookNote));
    }

    @Override
    protected final boolean hideContentOnAction() {
        return false;
    }

    @Override
    public final PageLoader createDataSource() {
        TaskRegistry taskRegistry = this.mContext instanceof TaskRegistry ? (TaskRegistry) this.mContext : null;
        // A new loader is built on each call, with the same TaskRegistry check on the context.
        return new HomeListTask(taskRegistry);
    }

    @Override
    public final DataCallback getItemRenderer(int paramInt) {
        BookmarkListItemView itemView = new BookmarkListItemView(this.mContext);
        // Every row shares the same listener instance.
        itemView.listener = this.itemListener;
        return itemView;
    }

    public static Context getViewContext(ListView view) {
        return view.mContext;
    }

    public interface BookmarkItemListener {
        public abstract void onItemClick(BookNote bookNote);
    }
}
