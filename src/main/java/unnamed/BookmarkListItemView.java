/*
 * Row view for one bookmark. onApplyData fills in the book name, the formatted time and the remark
 * from data. onBindListener attaches edit and delete handlers that read this row's data at click
 * time, so they follow whatever bookmark the row was last given.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.bookmark.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

public final class BookmarkListItemView extends MRelativeLayout<BookNote> {

	public BookmarkListItemView(Context context) {
		super(context);
	}

	@ViewInject
	private TextView tvbook;
	@ViewInject
	private TextView tvtime;
	@ViewInject
	private TextView tvremark;
	@ViewInject
	private TextView tvedit;
	@ViewInject
	private TextView tvdel;

	/**
	 * Set by the owning list; it receives delete requests, and while it is null those clicks are
	 * ignored.
	 */
	public ListView.BookmarkItemListener listener;

	@Override
	protected final int getContentLayoutId() {
		return R.layout.view_bookmark_listitem;
	}

	@Override
	protected final void onApplyData() {

		// data.book must be non-null, because its name is read directly.
		tvbook.setText(this.data.book.name);
		tvtime.setText(StringUtils.formatTime(this.data.time));
		tvremark.setText(this.data.remark);
	}

	@Override
	protected final void onBindListener() {

		super.onBindListener();

		this.tvedit.setOnClickListener(new BookmarkEditClickListener(this));
		this.tvdel.setOnClickListener(new BookmarkDeleteClickListener(this));
	}
}
