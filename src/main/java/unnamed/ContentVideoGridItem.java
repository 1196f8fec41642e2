/*
 * Grid cell for one book video: it shows the video's thumbnail and name, and a click on the image
 * or anywhere in the cell opens the video url directly.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.imageview.MThumbImageView;
import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

public final class ContentVideoGridItem extends MRelativeLayout<BookVideo> {

	public ContentVideoGridItem(Context context) {
		super(context);
	}

	@ViewInject
	private MThumbImageView imgpic;
	@ViewInject
	private TextView tvname;

	@Override
	protected final int getContentLayoutId() {
		return R.layout.view_book_content_video_griditem;
	}

	@Override
	protected final void onApplyData() {
		imgpic.setImageUrl(this.data.thumb);
		tvname.setText(this.data.name);
		
	}
	@Override
	protected final void onBindListener() {
		
		super.onBindListener();
		
		// The cell has no outside listener; this shared handler reads data at click time, so a
		// rebound cell opens its new video.
		final ContentVideoClickListener clickLis = new ContentVideoClickListener(this);
		this.imgpic.setOnClickListener(clickLis);
		this.setOnClickListener(clickLis);	
	}
}
