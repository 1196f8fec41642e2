/*
 * A shelf grid cell with its own fixed layout and no data to show; a tap anywhere on it runs
 * ShelfAddClickListener.
 */
package unnamed;

import android.content.Context;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

/**
 * "+"号行
 */
public final class ShelfAddItemView extends MRelativeLayout<Book> {

	public ShelfAddItemView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_shelf_additem;
	}

	/**
	 * Left empty because the cell has nothing to bind.
	 */
	@Override
	protected void onApplyData() {
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		this.setOnClickListener(new ShelfAddClickListener(this));
	}
}
