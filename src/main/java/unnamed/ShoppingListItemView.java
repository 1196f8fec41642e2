/*
 * Renders one Book as a shopping list row and wires its widgets to listeners. onApplyData fills
 * the check box, thumbnail, name, price and quantity, and switches to the disabled minus icon at 1
 * or below and the disabled plus icon at 1000 or above. Clicks on the image or name open the
 * detail screen, while check, minus and plus events go to actionListener, which callers assign and
 * which may stay null.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.shopping.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

public final class ShoppingListItemView extends MRelativeLayout<Book> {
	@ViewInject
	private CheckBox chkselect;
	@ViewInject
	private MThumbImageView imgpic;
	@ViewInject
	private ImageView imgsub;
	@ViewInject
	private ImageView imgadd;
	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvprice;
	@ViewInject
	private TextView tvnumber;

	/**
	 * Receives check, decrease and increase events from this row; each event is dropped while this
	 * is null.
	 */
	public ListView.ItemListener actionListener;

	public ShoppingListItemView(Context context) {
		super(context);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.view_shopping_listitem;
	}

	@Override
	protected final void onApplyData() {
		this.chkselect.setChecked(this.mData.selected);
		this.imgpic.setImageUrl(this.mData.thumb);
		this.tvname.setText(this.mData.name);
		this.tvprice.setText(StringUtils.formatPrice(this.mData.price, false));

		final int number = this.mData.number;
		this.tvnumber.setText(String.valueOf(number));

		// 减
		if (number <= 1) {
			// Only the icon changes here, so the minus click still fires at 1, and
			// ListItemActionHandler then removes the book.
			this.imgsub.setImageResource(R.drawable.num_sub_disabled);
		} else {
			this.imgsub.setImageResource(R.drawable.num_sub);
		}

		// 加
		if (number >= 1000) {
			this.imgadd.setImageResource(R.drawable.num_add_disabled);
		} else {
			this.imgadd.setImageResource(R.drawable.num_add);
		}
	}

	@Override
	protected final void onBindListener() {
		super.onBindListener();
		this.imgpic.setOnClickListener(this.itemClickListener);
		this.tvname.setOnClickListener(this.itemClickListener);
		this.chkselect.setOnCheckedChangeListener(new ItemCheckChangeListener(
				this));

		this.imgsub.setOnClickListener(new ItemDecreaseClickListener(this));
		this.imgadd.setOnClickListener(new ItemIncreaseClickListener(this));
	}

	private OnClickListener itemClickListener = new ItemDetailClickListener(
			this);

}
