/*
 * Shows the shelf as a three-column, pull-to-refresh grid of Book items loaded through a
 * BookPageLoader. wrapList appends a new Book whenever the last entry's isAddItem is false.
 * createItemHolder gives view type 1 a ShelfAddItemView and every other type a ShelfGridItemView
 * wired to a ShelfDeleteModeListener. setDeleteMode switches delete mode on every book, redraws
 * the grid and notifies deleteModeListener. The key handler uses setDeleteMode to leave delete
 * mode.
 */
package com.galrotec.vbook.app.view.shelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.adapterview.withmodel.MGridView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;
import com.galrotec.vbook.widget.loading.LoadingPullToRefreshGridView;

import java.util.ArrayList;

import unnamed.Book;
import unnamed.BookPageLoader;
import unnamed.DataCallback;
import unnamed.PageLoader;
import unnamed.ShelfAddItemView;
import unnamed.ShelfDeleteModeListener;
import unnamed.ShelfGridItemView;
import unnamed.TaskRegistry;

public class GridView extends LoadingPullToRefreshGridView<Book> {

    public GridView(Context context) {
        super(context);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ItemDeleteHandler {
        public void onItemDeleteModeChanged(boolean edit);
    }

    private ItemDeleteHandler itemDeleteHandler = new ShelfDeleteModeListener(this);

    @Override
    protected boolean hideContentOnAction() {
        return false;
    }

    public final void onGridViewCreated(MGridView<Book> lstgrid) {
        super.onGridViewCreated(lstgrid);

        // The dimension values are truncated to whole pixels.
        int horizontalSpacing = (int) getResources().getDimension(R.dimen.gridview_h_spacing_4shelf);
        int verticalSpacing = (int) getResources().getDimension(R.dimen.gridview_v_spacing_4shelf);

        lstgrid.setNumColumns(3);
        lstgrid.setStretchMode(android.widget.GridView.STRETCH_COLUMN_WIDTH);
        lstgrid.setHorizontalSpacing(horizontalSpacing);
        lstgrid.setVerticalSpacing(verticalSpacing);
        lstgrid.setSelector(R.drawable.gridview_selector_4shelf);
    }

    // 列表末尾始终保留一个添加项
    protected final ArrayList<Book> wrapList(ArrayList<Book> data) {
        // The given list is changed in place. null becomes a new list, an empty list gets one new
        // Book, and [a, b] with a b that is not an add item is passed on as [a, b, new Book()].
        ArrayList<Book> list = data == null ? new ArrayList<Book>() : data;
        if (list.size() <= 0) {
            list.add(new Book());
        }
        if (!list.get(list.size() - 1).isAddItem()) {
            list.add(new Book());
        }

        return super.wrapList(list);
    }

    @Override
    protected int getViewTypeCount() {
        // The two types match the branches of createItemHolder: 1 for the add item and anything
        // else for a book.
        return 2;
    }

    protected final DataCallback createItemHolder(int type) {
        MRelativeLayout holder = null;
        switch (type) {
        case 1:
            holder = new ShelfAddItemView(mContext);
            break;
        default:
            // Only book items get the delete-mode handler; add items get no listener.
            holder = new ShelfGridItemView(mContext);
            ((ShelfGridItemView) holder).listener = this.itemDeleteHandler;
        }
        return (DataCallback) holder;
    }
    
    public interface DeleteModeListener{
        public void onDeleteModeSet(boolean delmode);
    }
    DeleteModeListener deleteModeListener;

    public void setDeleteMode(boolean delmode) {
        // Every book takes the new mode; selected survives only while entering delete mode, so
        // leaving it clears every selection before the same list is passed back to setData.
        ArrayList<Book> list = this.getData();
        for (int i = 0; i < list.size(); i++) {
            Book book = list.get(i);
            book.isDeleteMode = delmode;
            book.selected = delmode && book.selected;
        }
        this.setData(list);
        // Null until a caller assigns it; IndexView sets it in its onBindListener.
        if(deleteModeListener != null){
            deleteModeListener.onDeleteModeSet(delmode);
        }
    }

    @Override
    protected PageLoader<Book> createAdapter() {
        TaskRegistry registry = mContext instanceof TaskRegistry ? ((TaskRegistry) mContext) : null;
        return new BookPageLoader(registry);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ArrayList<Book> listm = this.getData();
        // Delete mode is read from the first item only. When it is on, any key turns it off and is
        // consumed with true; otherwise the key is left unhandled.
        if ((listm != null) && (listm.size() > 0) &&
                listm.get(0).isDeleteMode) {
            this.setDeleteMode(false);
            return true;
        }
        return false;
    }

}
