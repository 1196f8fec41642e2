/*
 * Grid cell for one AR model: it shows the model's thumbnail and name and reports clicks on the
 * cell to an outside listener.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.book.content.ContentView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

public final class ContentPhotoGridItem extends MRelativeLayout<ArModel> {

	public ContentPhotoGridItem(Context context) {
		super(context);
	}

	@ViewInject
	private MThumbImageView imgpic;
	@ViewInject
	private TextView tvname;
	/**
	 * Set by the owning grid; while it is null, clicks on the cell are ignored.
	 */
	public ContentView.ItemClickListener listener;
	
	@Override
	protected final int getContentLayoutId() {
		return R.layout.view_book_content_ar_griditem;
	}

	@Override
	protected final void onApplyData() {

		this.imgpic.setImageUrl(this.data.thumb);
		this.tvname.setText(this.data.name);
	}

	@Override
	protected final void onBindListener() {

		super.onBindListener();
		
		// One handler serves both the image and the whole cell, so a click on either reports the
		// same model, and the View argument passed on tells the listener which of the two was
		// tapped.
		final ContentPhotoItemClickListener clickLis = new ContentPhotoItemClickListener(this);
		this.imgpic.setOnClickListener(clickLis);
		this.setOnClickListener(clickLis);
	}
}
