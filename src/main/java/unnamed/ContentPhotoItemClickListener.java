/*
 * Click handler for a photo grid cell: it reports the clicked view and the cell's current model to
 * the cell's listener, if one is set.
 */
package unnamed;

import android.view.View;

final class ContentPhotoItemClickListener implements View.OnClickListener {

	final ContentPhotoGridItem outer;

	ContentPhotoItemClickListener(ContentPhotoGridItem outer) {

		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {

		if(null != this.outer.listener){
			this.outer.listener.onItemClick(v, this.outer.data);
		}
	}

}
