/*
 * Image loader callbacks for MThumbImageView that update its background and loadState, plus a disk
 * cache lookup. Each state callback acts only while the URL still equals the view's imageUrl, so
 * callbacks for an earlier URL on a reused view are ignored. Disk loads read a file named by the
 * URL's hash inside the directory held in imageTag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galrotec.vbook.widget.imageview.MThumbImageView;

import java.io.File;

public final class ThumbLoadListener extends ImageLoader.Listener {
	final MThumbImageView thumbView;
	/**
	 * Background resource shown after a load error.
	 */
	private final int loadingBackground;

	public ThumbLoadListener(MThumbImageView thumbImageView, int background) {
		this.thumbView = thumbImageView;
		this.loadingBackground = background;
	}

	@Override
	public final void onLoading(String url) {
		if (url.equals(thumbView.imageUrl)) {
			// Clears the placeholder background once loading is under way.
			thumbView.setBackgroundResource(0);
			thumbView.loadState = 2;
		}
	}

	@Override
	public final void onStart(String url) {
		if (url.equals(thumbView.imageUrl)) {
			thumbView.setBackgroundResource(thumbView.defaultResId);
			// Drops any old image so the defaultResId placeholder shows through.
			thumbView.setImageDrawable(null);
		}
	}

	@Override
	public final void onRetry(String url) {
		if (url.equals(thumbView.imageUrl)) {
			thumbView.setBackgroundResource(0);
			thumbView.loadState = 2;
		}
	}

	@Override
	public final void onError(String url) {
		if (url.equals(thumbView.imageUrl)) {
			thumbView.setBackgroundResource(loadingBackground);
			thumbView.loadState = 3;
		}
	}

	@Override
	public final Bitmap loadFromDisk(String url) {
		Bitmap bm = null;
		if (!TextUtils.isEmpty(thumbView.imageTag)) {
			// A separator is added only when missing: "cache" becomes "cache/", and "cache/" stays
			// as it is.
			String cachePath = (thumbView.imageTag.endsWith(File.separator)) ? thumbView.imageTag
					: new StringBuilder(thumbView.imageTag)
					.append(File.separator).toString();
			String fileName = CacheKeys.hashKey(url);

			String savePath = new StringBuilder(cachePath).append(fileName)
					.toString();
			// Returns null when imageTag is empty, which leaves the loader to fetch the image
			// elsewhere.
			bm = ImageUtils.decodeSampledFile(savePath, -1, -1);
		}
		return bm;
	}
}
