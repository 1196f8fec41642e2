/*
 * Image loader listener for MThumbImageView that also transforms and caches the bitmap. process()
 * may swap in a provider's bitmap, then crops it to a circle or rounds its corners. It writes the
 * result under imageTag, as PNG when shaped and JPEG otherwise, and passes it to the base process.
 * loadFromDisk reads from the same hashed path. The state callbacks update the background,
 * loadState and recycleListener only when the URL matches the view's imageUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galrotec.vbook.widget.imageview.MThumbImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ThumbLoadProcessor extends ImageLoader.Listener {
	final MThumbImageView thumbView;

	public ThumbLoadProcessor(MThumbImageView thumbImageView) {
		this.thumbView = thumbImageView;
	}

	@Override
	public final Bitmap process(String url, Bitmap bitmap) {
		Bitmap b = bitmap;

		// A provider's bitmap replaces the downloaded one entirely, including in the copy saved to
		// disk.
		if (thumbView.bitmapProvider != null) {
			b = thumbView.bitmapProvider.getBitmap();
		}

		// cropToFit takes precedence over cornerRadius; a radius of 0 or less leaves the corners
		// square.
		if (thumbView.cropToFit) {
			b = ImageUtils.toCircle(b);
		} else if (thumbView.cornerRadius > 0) {
			b = ImageUtils.roundCorners(b, thumbView.cornerRadius);
		}

		if (!TextUtils.isEmpty(thumbView.imageTag)) {
			String fileName = CacheKeys.hashKey(url);
			if (thumbView.cropToFit || thumbView.cornerRadius > 0) {
				// Shaped images keep their transparent corners.
				savePng(b, thumbView.imageTag, fileName);
			} else {
				ImageUtils.saveJpeg(b, thumbView.imageTag, fileName);
			}
		}

		// The transformed bitmap, not the original, is what the base process receives.
		return super.process(url, b);
	}

	/**
	 * Writes b as a PNG to dir/fileName, creating the directory first; write errors leave no file
	 * and are not reported.
	 */
	private static void savePng(Bitmap b, String dir, String fileName) {
		File file = new File(dir, fileName);
		File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// The image is still shown; only the disk copy is missing.
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// Nothing more to do.
				}
			}
		}
	}

	@Override
	public final void onLoading(String url) {
		if (url.equals(thumbView.imageUrl)) {
			thumbView.setBackgroundResource(0);
			thumbView.loadState = 2;
			if (thumbView.recycleListener != null) {
				// onFinish pairs with the onBegin call made from onStart.
				thumbView.recycleListener.onFinish();
			}
		}
	}

	@Override
	public final void onStart(String url) {
		if (url.equals(thumbView.imageUrl)) {
			// Unlike ThumbLoadListener, this keeps the current drawable and only sets the
			// placeholder background.
			thumbView.setBackgroundResource(thumbView.defaultResId);
			if (thumbView.recycleListener != null) {
				thumbView.recycleListener.onBegin();
			}
		}
	}

	@Override
	public final void onRetry(String url) {
		if (url.equals(thumbView.imageUrl)) {
			thumbView.setBackgroundResource(0);
			thumbView.loadState = 2;
			if (thumbView.recycleListener != null) {
				thumbView.recycleListener.onFinish();
			}
		}
	}

	@Override
	public final void onError(String url) {
		if (url.equals(thumbView.imageUrl)) {
			// Uses the view's errorResId, whereas ThumbLoadListener uses a background passed to
			// its constructor.
			thumbView.setBackgroundResource(thumbView.errorResId);
			thumbView.loadState = 3;
			if (thumbView.recycleListener != null) {
				thumbView.recycleListener.onFinish();
			}
		}
	}

	@Override
	public final Bitmap loadFromDisk(String url) {
		Bitmap bm = null;
		if (!TextUtils.isEmpty(thumbView.imageTag)) {
			String cachePath = (thumbView.imageTag.endsWith(File.separator)) ? thumbView.imageTag
					: new StringBuilder(thumbView.imageTag)
					.append(File.separator).toString();
			String fileName = CacheKeys.hashKey(url);

			String savePath = new StringBuilder(cachePath).append(fileName)
					.toString();
			bm = ImageUtils.decodeSampledFile(savePath, -1, -1);
		}
		return bm;
	}
}
