/*
 * One row of the settle list, showing a book's thumbnail, name, price and quantity. The minus,
 * plus and delete buttons each forward to the shared SettleView.BookActionListener through their
 * own small listener, while the picture and the name open the book detail.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.settle.SettleView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

/**
 * 结算清单行
 */
public final class SettleBookItemView extends MRelativeLayout<Book> {
	
	@ViewInject
	private MThumbImageView imgpic;
	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvprice;
	@ViewInject
	private TextView tvnumber;
	@ViewInject
	private ImageView imgsub;
	@ViewInject
	private ImageView imgadd;
	@ViewInject
	private TextView btndelete;
	
	/**
	 * Set by the owner; while it is null the quantity and delete buttons do nothing.
	 */
	public SettleView.BookActionListener listener;
	private OnClickListener clickListener = new SettleBookDetailClickListener(this);

	public SettleBookItemView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_settle_book;
	}

	@Override
	protected void onApplyData() {
		imgpic.setImageUrl(data.thumb);
		tvname.setText(data.name);
		tvprice.setText( StringUtils.formatPrice(data.price, false) );
		int count = data.number;
		tvnumber.setText(String.valueOf(count));
		// The minus icon greys out at 1 or less, the same floor that SettleBookActionHandler
		// enforces.
		if (count <= 1) {
			imgsub.setImageResource(R.drawable.num_sub_disabled);
		} else {
			imgsub.setImageResource(R.drawable.num_sub);
		}
		// The plus icon greys out at 1000 or more, which matches the handler's maximum.
		if (count >= 1000) {
			imgadd.setImageResource(R.drawable.num_add_disabled);
		} else {
			imgadd.setImageResource(R.drawable.num_add);
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		// The image and the name share the single detail listener created with the row.
		imgpic.setOnClickListener(clickListener);
		tvname.setOnClickListener(clickListener);
		
		// 减
		imgsub.setOnClickListener(new SettleBookDecreaseClickListener(this));
		// 加
		imgadd.setOnClickListener(new SettleBookIncreaseClickListener(this));
		// delete
		btndelete.setOnClickListener(new SettleBookDeleteClickListener(this));
	}
}
