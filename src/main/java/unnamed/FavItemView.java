/*
 * Favorites list row built on a ReadingHistory entry: it binds the entry's book thumbnail, name,
 * icon, price, sales count and brief, plus the entry's time, into view_fav_listitem. A tap on the
 * row or thumbnail opens the book's detail page, and a long press on either asks for confirmation
 * before passing the entry to removeListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.fav.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

/**
 * 收藏夹列表项
 */
public final class FavItemView extends MRelativeLayout<ReadingHistory> {

	@ViewInject()
	protected MThumbImageView imgpic;
	@ViewInject()
	protected TextView        tvname;
	@ViewInject()
	protected TextView        tvbrief;
	@ViewInject()
	protected TextView        tvprice;
	@ViewInject()
	protected TextView        tvsalenumber;
	@ViewInject()
	protected TextView        tvtime;
	
	/**
	 * Assigned by the owning list; while null, confirmed removals do nothing.
	 */
	public ListView.FavItemListener removeListener;

	/**
	 * Both listeners are created once per row and attached to the thumbnail and to the row itself.
	 */
	protected View.OnClickListener    clickListener     = new FavOpenDetailListener(this);
	protected View.OnLongClickListener longClickListener      = new FavLongClickListener(this);

	public FavItemView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_fav_listitem;
	}

	@Override
	protected void onApplyData() {
		imgpic.setImageUrl(data.book.thumb);
		tvname.setText(data.book.name);
		tvname.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.book.getBookIconResId(), 0);
		tvprice.setText(StringUtils.formatPrice(data.book.price, false));
		tvsalenumber.setText(getResources().getString(R.string.book_salenumber, data.book.salenumber));
		tvbrief.setText(data.book.brief);
		// The entry's time is formatted first and then placed into the book_favtime text.
		tvtime.setText(getResources().getString(R.string.book_favtime, StringUtils.formatDate(data.time)));
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		imgpic.setOnClickListener(clickListener);
		this.setOnClickListener(clickListener);
		imgpic.setOnLongClickListener(longClickListener);
		this.setOnLongClickListener(longClickListener);
	}
}
