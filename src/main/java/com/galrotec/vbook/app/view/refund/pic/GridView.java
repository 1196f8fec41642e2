/*
 * Shows a refund's pictures in a three-column grid with no footer. Every cell is a
 * RefundPicItemView that shares the single RefundPicPreviewListener held by the grid. Spacing
 * comes from dimension resources. onMeasure replaces the height limit with a very large AT_MOST
 * value, so the grid's height is bounded by its content rather than by its parent.
 */
package com.galrotec.vbook.app.view.refund.pic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.widget.adapterview.MGridView;

import unnamed.DataCallback;
import unnamed.RefundPicItemView;
import unnamed.RefundPicPreviewListener;

/**
 * 退款图片列表
 * 
 */
public class GridView extends MGridView<String> {

	@Override
	protected final DataCallback getItemTemplate(int viewtype) {
		RefundPicItemView view = new RefundPicItemView(mContext);
		view.listener = listener;
		return view;
	}

	@Override
	protected final boolean hasFooter() {
		return false;
	}

	@Override
	protected final void initView() {
		super.initView();
		int h = (int) getResources().getDimension(R.dimen.gridview_h_spacing);
		int v = (int) getResources().getDimension(R.dimen.gridview_v_spacing);
		this.setNumColumns(3);
		// The constant resolves through this class's own GridView name, which inherits it from the
		// platform grid hierarchy.
		this.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		this.setHorizontalSpacing(h);
		this.setVerticalSpacing(v);
		this.setSelector(R.drawable.refund_gridview_selector);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// (1 << 29) - 1 is 536870911; adding 50 to the built spec raises only its size bits,
		// giving 536870961 with the mode still AT_MOST.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
				(1 << 29) - 1, View.MeasureSpec.AT_MOST) + 50);
	}

	public GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridView(Context context) {
		super(context);
	}

	public static Context contextOf(GridView g) {
		return g.mContext;
	}

	/**
	 * A single listener is shared by every cell that getItemTemplate creates.
	 */
	private PicListener listener = new RefundPicPreviewListener(this);

	public static interface PicListener {
		public void onPicRemoved(int pos);
	}
}
