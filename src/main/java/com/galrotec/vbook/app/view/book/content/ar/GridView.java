/*
 * Shows a book's AR items in a three-column grid inside a loading layout, and switches to a blank
 * layout when there are none. setData chooses between the blank and success states and passes the
 * list to the inner ArticleGrid. Each item view ArticleGrid builds is wired to adapterListener.
 * That listener is built with this view, and getClickListener exposes the owner's clickListener.
 */
package com.galrotec.vbook.app.view.book.content.ar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.book.content.ContentView;
import com.galrotec.vbook.widget.adapterview.MGridView;
import com.galrotec.vbook.widget.loading.LoadingLayout;

import java.util.ArrayList;

import unnamed.ArModel;
import unnamed.ContentGridItemClickForwarder;
import unnamed.ContentPhotoGridItem;
import unnamed.DataCallback;

public class GridView extends LoadingLayout {
    /**
     * Assigned by the owning ContentView; stays null if no owner sets it.
     */
    public ContentView.ItemClickListener clickListener;
    private ArticleGrid gridAdapter;
    /**
     * One forwarder instance is shared by every item view in the grid.
     */
    private ContentView.ItemClickListener adapterListener = new ContentGridItemClickForwarder(this);

    public GridView(Context paramContext) {
        super(paramContext);
    }

    public GridView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public static ContentView.ItemClickListener getClickListener(GridView g) {
        return g.clickListener;
    }

    @Override
    protected final View createContentView() {
        // Created once and reused, so every setData call targets the same grid.
        if (this.gridAdapter == null) {
            this.gridAdapter = new ArticleGrid(this.mContext);
        }
        return this.gridAdapter;
    }

    @Override
    protected final boolean getAutoLoading() {
        // Automatic loading is off; content arrives only through setData.
        return false;
    }

    @Override
    protected final int getBlankResId() {
        return R.layout.view_book_content_blank;
    }

    /**
     * A null or empty list shows the blank layout and leaves the grid's earlier items untouched.
     * Otherwise the list goes to the grid and the success state is shown. gridAdapter is assigned
     * only in createContentView, so that must have run first.
     */
    public final void setData(ArrayList<ArModel> paramArrayList) {
        if ((paramArrayList == null) || (paramArrayList.size() <= 0)) {
            gotoBlank();
            return;
        }
        this.gridAdapter.setData(paramArrayList);
        gotoSuccessful();
    }

    final class ArticleGrid extends MGridView<ArModel> {
        public ArticleGrid(Context paramContext) {
            super(paramContext);
        }

        @Override
        protected final DataCallback getItemTemplate(int paramInt) {
            // A new item view per template request, each wired to the shared adapterListener.
            ContentPhotoGridItem gridItem = new ContentPhotoGridItem(this.mContext);
            gridItem.listener = GridView.this.adapterListener;
            return gridItem;
        }

        @Override
        protected final boolean hasFooter() {
            return false;
        }

        @Override
        protected final void initView() {
            super.initView();
            int horizontal = (int) getResources().getDimension(R.dimen.gridview_h_spacing);
            int vertical = (int) getResources().getDimension(R.dimen.gridview_v_spacing);
            // Stretch mode 2 equals Android's GridView.STRETCH_COLUMN_WIDTH, so the three columns
            // widen to fill the row. The spacing dimensions are truncated to whole pixels; for
            // example 8.5 px becomes 8.
            setNumColumns(3);
            setStretchMode(2);
            setHorizontalSpacing(horizontal);
            setVerticalSpacing(vertical);
            setSelector(R.drawable.gridview_selector);
        }
    }
}
