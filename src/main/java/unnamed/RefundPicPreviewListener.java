/*
 * Opens ZoomImageActivity over the grid's pictures when the grid reports onPicRemoved for an
 * index.
 */
package unnamed;

import android.content.Intent;

import com.galrotec.vbook.activity.ZoomImageActivity;
import com.galrotec.vbook.app.view.refund.pic.GridView;

import java.util.ArrayList;

/**
 * 图片预览
 */
public final class RefundPicPreviewListener implements GridView.PicListener {

	final GridView gridView;
	
	public RefundPicPreviewListener(GridView view) {
		gridView = view;
	}
	
	@Override
	public void onPicRemoved(int index) {
		ArrayList<String> picList = gridView.getData();

		// All URLs go as a String array under intent_url, with the index under intent_index; for
		// three pictures and index 1 the activity receives the three-element array and 1.
		String[] matched = picList.toArray(new String[picList.size()]);
		Intent intent = new Intent(GridView.contextOf(gridView),
				ZoomImageActivity.class);
		intent.putExtra("intent_url", matched);
		intent.putExtra("intent_index", index);
		GridView.contextOf(gridView).startActivity(intent);
	}

}
