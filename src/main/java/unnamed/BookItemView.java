/*
 * Book list row that binds a Book's thumbnail, name, type icon, score, price, sales count and
 * brief into the views injected from view_book_listitem. Tapping the row or its thumbnail opens
 * that book's detail page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

/**
 * 图书列表项
 */
public class BookItemView extends MRelativeLayout<Book> {

	@ViewInject()
	protected MThumbImageView imgpic;
	@ViewInject()
	protected TextView        tvname;
	@ViewInject()
	protected TextView        tvbrief;
	@ViewInject()
	protected TextView        tvprice;
	@ViewInject()
	protected RatingBar       rbscore;
	@ViewInject()
	protected TextView        tvsalenumber;

	/**
	 * One shared listener serves both the thumbnail and the whole row, so either tap leads to the
	 * same detail page.
	 */
	protected View.OnClickListener clickListener = new BookOpenDetailListener(this);

	public BookItemView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_book_listitem;
	}

	@Override
	protected void onApplyData() {
		imgpic.setImageUrl(data.thumb);
		tvname.setText(data.name);
		// Places the book's icon to the right of the name; the 0 arguments leave the other three
		// sides empty.
		tvname.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.getBookIconResId(), 0);
		rbscore.setRating(data.getScore());
		tvprice.setText(StringUtils.formatPrice(data.price, false));
		// The sales count is filled into the book_salenumber format string.
		tvsalenumber.setText(getResources().getString(R.string.book_salenumber, data.salenumber));
		tvbrief.setText(data.brief);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		imgpic.setOnClickListener(clickListener);
		this.setOnClickListener(clickListener);
	}
}
