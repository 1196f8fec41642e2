/*
 * Decodes, reshapes, compresses, saves and registers bitmaps. The two decoders first read only the
 * bounds with inJustDecodeBounds, pick an inSampleSize from the requested size, then decode again
 * at that size; loadScaledBitmap passes the screen size from ScreenInfo into decodeSampledFile.
 * roundCorners and toCircle draw a mask and then the source with SRC_IN, and both recycle the
 * bitmap passed in, so callers must not use it afterwards. compressToUri and saveJpeg write JPEG
 * bytes to disk, with directory and byte writing done by CacheUtils, while addToGallery and
 * readExifRotation work on files already saved.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.galrotec.vbook.Application;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * <p>
 *         图片工具类
 */
public final class ImageUtils {

	public static Bitmap loadBitmap(Context context, Uri uri, float reqWidth, float reqHeight){

		InputStream in = null;
		Bitmap b = null;

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
            // 只读取图片尺寸
			options.inJustDecodeBounds = true;
			in = context.getContentResolver().openInputStream(uri);
			// The bounds-only pass consumes the stream, so it is closed here and the uri is
			// reopened for the real decode below.
			BitmapFactory.decodeStream(in, null, options);
			in.close();

            int sampleSize = 1;

            int width = options.outWidth;
            int height = options.outHeight;

            // Only the longer side is compared; a square image (width == height) is compared by
            // its width.
            if (width >= height && width > reqWidth) {
                // Example: a 4000x3000 image with reqWidth 1000 gives 4000 / 1000 = 4, so it
                // decodes at about 1000x750; BitmapFactory rounds other values down to a power of
                // two.
                sampleSize = (int) (options.outWidth / reqWidth);
            }else if (width < height && height > reqHeight) {
                sampleSize = (int) (options.outHeight / reqHeight);
            }

            // A negative reqWidth or reqHeight would give a negative ratio; this keeps the sample
            // size at least 1.
            if (sampleSize <= 0) {
                sampleSize = 1;
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[32 * 1024];

			in = context.getContentResolver().openInputStream(uri);
			// Any exception, including an unreadable uri, leaves b null, so callers get null
			// rather than an exception.
			b = BitmapFactory.decodeStream(in, null, options);

		} catch (Exception e){
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return b;
	}

	/**
	 * 图片圆角处理
	 *
	 * @param bitmap 原图
	 * @param pixels 圆角半径
	 *
	 * @return bitmap
	 */
	public final static Bitmap roundCorners(Bitmap bitmap, float pixels) {
		Bitmap output = null;
		if (bitmap != null) {
			try {
				final Paint paint = new Paint();
				paint.setAntiAlias(true);
				Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(roundBitmap);

				final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				final RectF rectF = new RectF(rect);
				// The opaque rounded rectangle is the mask; with SRC_IN the next draw keeps source
				// pixels only inside it, so the corners stay transparent.
				canvas.drawRoundRect(rectF, pixels, pixels, paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(bitmap, 0, 0, paint);
				return roundBitmap;
			} catch (OutOfMemoryError e) {
				System.gc();

			} finally {
				// Runs on success too, so a non-null input bitmap is recycled whether or not the
				// rounding worked.
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
		// Reached only for a null input or after an OutOfMemoryError, and then returns null.
		return output;
	}


	/**
	 * 生成圆形图片
	 *
	 * @param bitmap bitmap图片
	 *
	 * @return 圆形的bitmap
	 */
	public static Bitmap toCircle(Bitmap bitmap) {
		Bitmap output = null;
		if (bitmap != null) {
			try {
				final int w = Math.min(bitmap.getWidth(), bitmap.getHeight());
				output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);

				final int color = 0xff424242;
				final Paint paint = new Paint();
				final Rect rect  = new Rect(0, 0, w, w);
				// Crops the centred square of side w from the source; a 300x200 bitmap gives w =
				// 200 and rect2 = (50, 0, 250, 200).
				final Rect rect2 = (bitmap.getWidth() >= bitmap.getHeight())
						? new Rect((bitmap.getWidth() - w) / 2, 0, (bitmap.getWidth() - w) / 2 + w, bitmap.getHeight())
						: new Rect(0, (bitmap.getHeight() - w) / 2, bitmap.getWidth(), (bitmap.getHeight() - w) / 2 + w);
				final RectF rectF = new RectF(rect);

				paint.setAntiAlias(true);
				paint.setColor(color);

				// Clears the new bitmap to transparent so pixels outside the circle stay
				// transparent.
				canvas.drawARGB(0, 0, 0, 0);
				// A rounded rectangle with radius w/2 on a w-by-w square is a full circle, used as
				// the mask for the SRC_IN draw.
				canvas.drawRoundRect(rectF, w / 2.0F, w / 2.0F, paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(bitmap, rect2, rect, paint);

			} catch (OutOfMemoryError e) {
				System.gc();
				output = null;
			} finally {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
		return output;
	}




	/**
	 * 压缩图片并保存到文件
	 *
	 * @param bmpToCompress 压缩的图片
	 * @param maxImageSizeInByte 最大的文件大小(bytes)
	 * @param MDir 生成的文件目录
	 * @param MFile 生成的文件名
	 *
	 * @return 生成文件的Uri，保存失败时为null
	 */
	public static Uri compressToUri(final Bitmap bmpToCompress, final long maxImageSizeInByte,
									String MDir, String MFile) {

		int currentQualityToCompress = 100;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmpToCompress.compress(Bitmap.CompressFormat.JPEG, 100 , baos);
		// Quality steps through 100, 90, ..., 10, then 9, 8, ..., 1; if the quality-1 output is
		// still too large the decrement reaches 0 and the loop breaks, keeping that quality-1
		// output.
		while (baos.toByteArray().length > maxImageSizeInByte) {
			if (currentQualityToCompress <= 10) {
				// 质量低于10后逐一递减
				if (--currentQualityToCompress <= 0) {
					break;
				}
			} else {
				currentQualityToCompress -= 10;
			}
			// reset is needed because compress appends to the stream rather than replacing its
			// contents.
			baos.reset();
			bmpToCompress.compress(Bitmap.CompressFormat.JPEG, currentQualityToCompress, baos);
		}
		File file = new File(MDir, MFile);
		// Returns null when CacheUtils.writeBytes reports failure.
		boolean success = CacheUtils.writeBytes(baos.toByteArray(), file.getPath());
		if (success) {
			return Uri.fromFile(file);
		}
		return null;
	}

	/**
	 * 保存图片
	 *
	 * @param bmpToSave 保存的图片
	 * @param toLocation sd卡地址
	 * @param toName 图片名称
	 */
	public static boolean saveJpeg(final Bitmap bmpToSave, String toLocation, String toName) {

		String toPath = toLocation;
		// Adds a separator only when needed, so "/a/b" and "/a/b/" both yield "/a/b/" followed by
		// the name.
		if (!toLocation.endsWith(File.separator)) {
			toPath += File.separator;
		}
		toPath += toName;
		FileOutputStream stream = null;
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

		try {
			// makeDirs receives the directory, not the full file path.
			CacheUtils.makeDirs(toLocation);
			File file = new File(toPath);
			// An existing file is deleted first and then fully overwritten at quality 100; any
			// failure returns false.
			if (file.exists()) {
				file.delete();
			}
			stream = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(stream);
			boolean saved = bmpToSave.compress(format, 100, bos);
			bos.flush();
			bos.close();
			return saved;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 加载适应屏幕大小的bmp图片
	 *
	 * @param path bmp地址
	 *
	 * @return bmp图片
	 */
	public static Bitmap loadScaledBitmap(String path) {
		// The screen height and width from ScreenInfo are used as the requested size.
		int scaleHeight = ScreenInfo.getInstance().screenHeight;
		int scaleWidth = ScreenInfo.getInstance().screenWidth;
		return decodeSampledFile(path, scaleWidth, scaleHeight);
	}

	/**
	 * 获取图片角度旋转
	 *
	 * @param path 图片文件地址
	 *
	 * @return 图片的旋转角度
	 */
	public static int readExifRotation(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation tags map to degrees; normal, missing and mirrored
			// orientations keep 0, as does an IOException.
			switch(orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 添加图片到相册
	 *
	 * @param toLocation 图片文件地址
	 *
	 * @return true 外部存储已挂载 | false 未挂载
	 */
	public static boolean addToGallery(String toLocation) {
		boolean result = false;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				ContentValues values = new ContentValues();
				String date = new Date().toString();
				// DATE_TAKEN is stored as the Date.toString text.
				values.put(MediaStore.Images.Media.DATE_TAKEN, date);
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
				values.put(MediaStore.Images.Media.DATA, toLocation);

				ContentResolver cr = Application.getInstance().getContentResolver();
				cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

				// The scan is requested for the public DCIM directory, not for toLocation itself.
				MediaScannerConnection.scanFile(Application.getInstance(),
						new String[]{
								Environment.getExternalStoragePublicDirectory(
										Environment.DIRECTORY_DCIM).getPath() },
						new String[] { "image/*" }, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Set whenever external storage is mounted, even if the insert or the scan threw.
			result = true;
		}
		return result;
	}

	public static Bitmap decodeSampledFile(String path, int reqWidth,
	                                        int reqHeight) {
		Bitmap b = null;
		FileInputStream in = null;

		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();

			// When either requested side is zero or negative, no bounds pass runs and inSampleSize
			// keeps its default, so the image decodes at full size.
			if (reqWidth > 0 && reqHeight > 0) {
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, opts);

				// outWidth holds the image height and outHeight its width, so both branches below
				// divide the shorter image side by min.
				int outWidth  = opts.outHeight;
				int outHeight = opts.outWidth;

				int min = Math.min(reqWidth, reqHeight);
				// 压缩图片
				if (outWidth > min || outHeight > min) {
					if (outHeight > outWidth) {
						// Example: a 4000x3000 image with request 1080x1920 gives min 1080 and
						// round(3000 / 1080) = 3; a 500x2000 image gives round(500 / 1080) = 0,
						// which BitmapFactory treats as 1.
						opts.inSampleSize = Math.round((float) outWidth / (float) min);
					} else {
						opts.inSampleSize = Math.round((float) outHeight / (float) min);
					}
				} else {
					opts.inSampleSize = 1;
				}
			}

			opts.inJustDecodeBounds = false;
			opts.inDither        = false;
            opts.inPurgeable     = true;
            opts.inInputShareable = true;
            opts.inTempStorage   = new byte[32 * 1024];

			File file = new File(path);
			// A missing file returns null before any stream is opened.
			if (!file.exists()) {
				return b;
			}

			in = new FileInputStream(file);
			b = BitmapFactory.decodeFileDescriptor(in.getFD(), null, opts);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return b;
	}
}
