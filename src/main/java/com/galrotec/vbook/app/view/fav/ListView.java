/*
 * Lists favorite entries, typed as ReadingHistory, in a pull-to-refresh list loaded by
 * FavoritePageLoader. Each row's removeListener is a shared FavRemoveListener. loadFavorite shows
 * the loading state while a lazily created FavoriteApi deletes the entry's book. FavRemoveCallback
 * receives the result together with the view and the entry.
 */
package com.galrotec.vbook.app.view.fav;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.widget.loading.LoadingPullToRefreshListView;

import unnamed.DataCallback;
import unnamed.FavItemView;
import unnamed.FavoriteApi;
import unnamed.FavRemoveCallback;
import unnamed.FavRemoveListener;
import unnamed.PageLoader;
import unnamed.ReadingHistory;
import unnamed.FavoritePageLoader;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullToRefreshListView<ReadingHistory> {
    /**
     * Created on the first loadFavorite call and reused afterwards.
     */
    private FavoriteApi presenter;
    private FavItemListener itemListener = new FavRemoveListener(this);

    public ListView(Context paramContext) {
        super(paramContext);
    }

    public ListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    // Shows the loading state while the book of the given entry is removed from the favorites.
    public static void loadFavorite(ListView view, ReadingHistory readingHistory) {
        if (view.presenter == null) {
            TaskRegistry taskRegistry = view.mContext instanceof TaskRegistry ? (TaskRegistry) view.mContext : null;
            view.presenter = new FavoriteApi(taskRegistry);
        }
        view.gotoLoading();
        // Deletion is keyed by the id of the entry's book, so readingHistory.book must be non-null
        // here.
        view.presenter.delete(readingHistory.book.id, new FavRemoveCallback(view, readingHistory));
    }

    @Override
    protected final boolean hideContentOnAction() {
        return false;
    }

    @Override
    public final PageLoader createDataSource() {
        TaskRegistry taskRegistry = this.mContext instanceof TaskRegistry ? (TaskRegistry) this.mContext : null;
        // A new loader is built on every call; the context is passed as task registry only when it
        // implements TaskRegistry.
        return new FavoritePageLoader(taskRegistry);
    }

    @Override
    public final DataCallback getItemRenderer(int paramInt) {
        FavItemView itemView = new FavItemView(this.mContext);
        // All rows share the one listener created with this list.
        itemView.removeListener = this.itemListener;
        return itemView;
    }

    public interface FavItemListener {
        public abstract void onItemClick(ReadingHistory readingHistory);
    }
}
