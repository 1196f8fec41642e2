/*
 * Saves the bitmap shown in the zoom viewer as a timestamped JPEG in the save directory. It then
 * adds the file to the gallery and reports the full path in a toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.ZoomImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ZoomImageSaveListener implements View.OnClickListener {
	final ZoomImageActivity activity;

	public ZoomImageSaveListener(ZoomImageActivity paramZoomImageActivity) {
		this.activity = paramZoomImageActivity;
	}

	@Override
	public void onClick(View view) {
		Bitmap localBitmap = ZoomImageActivity.getZoomImageLayout(activity).getCurrentBitmap();
		if (localBitmap == null) {
			activity.showToastMessage(R.string.zoomimage_empty);
		} else {
			String str1 = FileUtils.getSaveDirectory();
			// The file name is the current time to the second, 14 digits, plus .jpg, so two saves
			// within the same second produce the same name.
			String str2 = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date()) + ".jpg";
			// A failed write shows zoomimage_savefail and returns before the gallery is touched.
			if (!ImageUtils.saveJpeg(localBitmap, FileUtils.getSaveDirectory(),
					str2)) {
				activity.showToastMessage(R.string.zoomimage_savefail);
				return;
			}
			// The gallery entry and the toast both use the same directory, separator and name
			// path.
			ImageUtils.addToGallery(str1 + File.separator + str2);
			activity.showToastMessage(activity.getString(
					R.string.zoomimage_saveto,
					str1 + File.separator + str2));
		}
	}

}
