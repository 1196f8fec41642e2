/*
 * Shows a book's videos in a three-column grid inside a loading layout. setData shows the blank
 * layout for a null or empty list. Otherwise it hands the list to the inner VideoGrid and shows
 * the success state. Unlike the AR grid, no click listener is wired into the video item views.
 */
package com.galrotec.vbook.app.view.book.content.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.adapterview.MGridView;
import com.galrotec.vbook.widget.loading.LoadingLayout;

import java.util.ArrayList;

import unnamed.BookVideo;
import unnamed.ContentVideoGridItem;
import unnamed.DataCallback;

public class GridView extends LoadingLayout {
    private VideoGrid gridAdapter;

    public GridView(Context paramContext) {
        super(paramContext);
    }

    public GridView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    protected final View createContentView() {
        // Created once and reused; setData depends on this having run, since gridAdapter is
        // assigned nowhere else.
        if (this.gridAdapter == null) {
            this.gridAdapter = new VideoGrid(this.mContext);
        }
        return this.gridAdapter;
    }

    @Override
    protected final boolean getAutoLoading() {
        // Automatic loading is off; the grid is filled only through setData.
        return false;
    }

    @Override
    protected final int getBlankResId() {
        return R.layout.view_book_content_blank;
    }

    /**
     * A null or empty list shows the blank layout without clearing items the grid already holds.
     */
    public final void setData(ArrayList<BookVideo> paramArrayList) {
        if ((paramArrayList == null) || (paramArrayList.size() <= 0)) {
            gotoBlank();
            return;
        }
        this.gridAdapter.setData(paramArrayList);
        gotoSuccessful();
    }

    final class VideoGrid extends MGridView<BookVideo> {
        public VideoGrid(Context paramContext) {
            super(paramContext);
        }

        @Override
        protected final DataCallback getItemTemplate(int paramInt) {
            // A fresh video item view for each template request, with no listener attached.
            return new ContentVideoGridItem(this.mContext);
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
            // Stretch mode 2 equals Android's GridView.STRETCH_COLUMN_WIDTH, so the columns
            // stretch to the row width. The resource spacing is cast to int, which drops any
            // fraction.
            setNumColumns(3);
            setStretchMode(2);
            setHorizontalSpacing(horizontal);
            setVerticalSpacing(vertical);
            setSelector(R.drawable.gridview_selector);
        }
    }
}
