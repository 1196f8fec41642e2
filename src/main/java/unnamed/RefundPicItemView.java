/*
 * A grid cell that shows one refund picture loaded from a URL string and reports taps on it. Taps
 * on the image and on the whole cell both go through a single RefundPicClickListener, which calls
 * the cell's listener with its mPosition.
 */
package unnamed;

import android.content.Context;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.refund.pic.GridView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

/**
 * 图片
 */
public final class RefundPicItemView extends MRelativeLayout<String> {

	@ViewInject
	private MThumbImageView imgpic;

	public GridView.PicListener listener;

	public RefundPicItemView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_refund_pic_griditem;
	}

	@Override
	protected void onApplyData() {
		// Here data is the picture URL itself.
		imgpic.setImageUrl(data);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		// One listener instance is shared by the image and the cell, so both report the same
		// position.
		RefundPicClickListener listener = new RefundPicClickListener(this);
		imgpic.setOnClickListener(listener);
		this.setOnClickListener(listener);
	}

}
