/*
 * A shopping-cart list that loads Book rows through CartBookLoader, with no auto-loading and no
 * paging. refresh first checks the local ShoppingDb; when it is empty, it shows the blank layout
 * instead of loading. Every row view created in createItemHolder gets the same ItemListener. After
 * the base class handles a loaded or succeeded page, the optional changeListener is told that the
 * data changed.
 */
package com.galrotec.vbook.app.view.shopping;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.loading.LoadingListView;

import java.util.ArrayList;

import unnamed.ApiResponse2;
import unnamed.Book;
import unnamed.CartBookLoader;
import unnamed.DataCallback;
import unnamed.ListItemActionHandler;
import unnamed.ListResult;
import unnamed.PageLoader;
import unnamed.PageMode;
import unnamed.ShoppingDb;
import unnamed.ShoppingListItemView;
import unnamed.TaskRegistry;

public class ListView extends LoadingListView<Book> {
    public static interface ItemListener {
        void onItemChecked(Book entity, boolean isChecked);

        void onItemIncrease(Book entity);

        void onItemDecrease(Book entity);
    }

    public static interface ChangeListener {
        void onDataChanged();
    }

    /**
     * Optional; each call site checks it for null first.
     */
    public ChangeListener changeListener;

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ChangeListener getChangeListener(final ListView view) {
        return view.changeListener;
    }

    public final ArrayList<Book> getItems() {
        return getData();
    }

    public final void setItems(ArrayList<Book> items) {
        setData(items);
    }

    @Override
    public final void refresh() {
        // An empty local cart skips the loader; the empty list replaces any stale rows, so
        // getItems then returns an empty list, not old data.
        if (ShoppingDb.getInstance().listShopping().size() <= 0) {
            setData(new ArrayList<Book>());
            gotoBlank();
        }else{
            super.refresh();
        }
    }

    @Override
    protected final boolean getAutoLoading() {
        return false;
    }

    @Override
    protected final boolean canLoadMore() {
        return false;
    }
    @Override
    protected final int getBlankResId(){
        return R.layout.view_shopping_blank;
    }
    @Override
    protected final PageLoader createAdapter() {
        // The context goes to the loader only when it implements TaskRegistry; otherwise the
        // loader gets null.
        final TaskRegistry selector = (mContext instanceof TaskRegistry) ? (TaskRegistry) mContext : null;
        return new CartBookLoader(selector);
    }

    /**
     * One handler instance, bound to this list, is shared by every row view.
     */
    private ItemListener itemListener = new ListItemActionHandler(this);

    @Override
    protected final DataCallback createItemHolder() {
        ShoppingListItemView view = new ShoppingListItemView(mContext);
        view.actionListener = itemListener;
        return view;
    }

    @Override
    protected final void onPageLoaded(
            ApiResponse2<ListResult<Book>> data, PageMode mode) {
        // The listener is notified only after the base class has handled the page.
        super.onPageLoaded(data, mode);
        if (this.changeListener != null) {
            this.changeListener.onDataChanged();
        }
    }

    @Override
    protected final void onPageSucceeded(ApiResponse2<ListResult<Book>> data, PageMode mode) {
        // Same notification as in onPageLoaded, again after the base handling.
        super.onPageSucceeded(data, mode);
        if (this.changeListener != null) {
            this.changeListener.onDataChanged();
        }
    }
}
