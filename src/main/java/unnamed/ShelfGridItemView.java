/*
 * One book cell of the shelf grid. It shows the cover and name, plus a checkbox that appears only
 * in delete mode and reflects the book's selected flag. A tap opens the detail page, a long press
 * asks the listener to toggle delete mode, and checking the box writes selected back to the book.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.shelf.GridView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

/**
 * 图书行
 */
public final class ShelfGridItemView extends MRelativeLayout<Book> {
	
	@ViewInject
	private MThumbImageView imgpic;
	@ViewInject
	private CheckBox chkselect;
	@ViewInject
	private TextView tvname;
	
	public GridView.ItemDeleteHandler listener;
	
	public ShelfGridItemView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_shelf_griditem;
	}

	@Override
	protected void onApplyData() {
		imgpic.setImageUrl(data.thumb);
		tvname.setText(data.name);
		
		// Each book's own isDeleteMode flag decides whether the checkbox is visible.
		chkselect.setVisibility(data.isDeleteMode ? View.VISIBLE : View.GONE);
		chkselect.setChecked(data.selected);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		ShelfItemClickListener clickListener = new ShelfItemClickListener(this);
		// 长按
		ShelfItemLongClickListener longClickListener = new ShelfItemLongClickListener(this);
		// The long press is attached to both the image and the cell, so either one starts the
		// toggle.
		imgpic.setOnLongClickListener(longClickListener);
		this.setOnLongClickListener(longClickListener);
		
		// 点击单行事件
		imgpic.setOnClickListener(clickListener);
		this.setOnClickListener(clickListener);
		
		// 选择变化
		chkselect.setOnCheckedChangeListener(new ShelfItemCheckListener(this));
	}
}
