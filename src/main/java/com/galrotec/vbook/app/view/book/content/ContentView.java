/*
 * Builds a three-tab view for a book: a description page, a grid of AR items and a grid of videos.
 * Each page is created the first time its tab is requested and is then kept in a field for reuse.
 * The page is filled from mBookEntity at that moment. The overrides give ClickedTabView the
 * layout, the tab count and the page for each tab. The AR grid receives this view's clickListener,
 * so taps on its items reach that listener.
 */
package com.galrotec.vbook.app.view.book.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.book.content.ar.GridView;
import com.galrotec.vbook.widget.clickedtab.ClickedTabView;

import unnamed.ArModel;
import unnamed.Book;
import unnamed.ContentScanClickListener;

public class ContentView extends ClickedTabView {
    public GridView articleGridView;
    public DescView descView;
    /**
     * Read only inside createTabView, so a page shows whatever book is set when its tab is
     * requested; while it is null, pages are returned without data.
     */
    public Book mBookEntity;
    public com.galrotec.vbook.app.view.book.content.video.GridView videoGridView;
    /**
     * Built with a reference to this view and handed to the AR grid only when that grid is first
     * created.
     */
    private ItemClickListener clickListener = new ContentScanClickListener(this);

    public ContentView(Context paramContext) {
        super(paramContext);
    }

    public ContentView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    /**
     * Static accessor for the book held by the given view, which stays null until something
     * assigns it.
     */
    public static Book getBookEntity(ContentView view) {
        return view.mBookEntity;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_book_content_content;
    }

    // Tab 0 shows the description, tab 1 the AR items, tab 2 the videos.
    @Override
    protected final View createTabView(int paramInt) {
        // Any index other than 1 or 2, including negative ones, lands in the default branch and
        // gets the description page.
        switch (paramInt) {
            default:
                // Each page is created once and cached; later calls reuse the same instance and
                // only reapply the book's data.
                if (this.descView == null) {
                    this.descView = new DescView(this.mContext);
                }
                if (this.mBookEntity != null) {
                    this.descView.setData(this.mBookEntity);
                }
                return this.descView;
            case 1:
                if (this.articleGridView == null) {
                    this.articleGridView = new GridView(this.mContext);
                    // The listener is attached only at construction, so reassigning clickListener
                    // later does not reach an existing grid.
                    this.articleGridView.clickListener = this.clickListener;
                }
                if (this.mBookEntity != null) {
                    this.articleGridView.setData(this.mBookEntity.ars);
                }
                return this.articleGridView;
            // Case 2 has no body and leaves the switch, so the video grid code below it runs.
            case 2:
        }
        if (this.videoGridView == null) {
            this.videoGridView = new com.galrotec.vbook.app.view.book.content.video.GridView(this.mContext);
        }
        if (this.mBookEntity != null) {
            this.videoGridView.setData(this.mBookEntity.videos);
        }
        return this.videoGridView;
    }

    @Override
    protected final int getTabCount() {
        return 3;
    }

    /**
     * Callback for a tap on an AR item, given the tapped view and its model.
     */
    public abstract interface ItemClickListener {
        public abstract void onItemClick(View view, ArModel item);
    }
}
