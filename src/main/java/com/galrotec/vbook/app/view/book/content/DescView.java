/*
 * Shows a book's description text. onApplyData copies the bound Book's desc into the injected
 * tvdesc text view of the inflated layout.
 */
package com.galrotec.vbook.app.view.book.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import unnamed.Book;

public class DescView extends MRelativeLayout<Book> {

    @ViewInject
    private TextView tvdesc;

    public DescView(Context paramContext) {
        super(paramContext);
    }

    public DescView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_book_content_desc;
    }

    @Override
    protected final void onApplyData() {
        // Reads desc with no null check on data, so a Book must be bound before this runs.
        this.tvdesc.setText(this.data.desc);
    }
}
