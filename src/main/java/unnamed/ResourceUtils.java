/*
 * Builds cache paths for a book's resource bundle and for the shared library bundle, and checks
 * whether each is usable. Both checks compare a recorded version, from a preference for the
 * library and from ShoppingDb for the book, against the version the book asks for. Each check also
 * requires the matching directory to exist. showArNotReady shows a dialog on the top activity
 * whose action opens the download screen.
 */
package unnamed;

import android.content.Context;

import com.galrotec.vbook.R;

import java.io.File;

public final class ResourceUtils
{
	public static String getArZipPath(String mBookId, String mVersion)
	{
		return getArDirPath(mBookId, mVersion) + ".zip";
	}

	public static String getArDirPath(String bookid, String version)
	{
		// For example, book "12" at version "1.0" maps to the cache path plus /resource/12_1.0,
		// and the zip path adds ".zip" to that.
		return CacheUtils.getCachePath() + File.separator + "resource" + File.separator + bookid + "_" + version;
	}

	public static String getArlibZipPath(String version)
	{
		return getArlibDirPath(version) + ".zip";
	}

	public static String getArlibDirPath(String version)
	{
		return CacheUtils.getCachePath() + File.separator + "resource" + File.separator + "lib_" + version;
	}

	public static boolean isArlibReady(Book book)
	{
		String version = PrefsUtils.getString2("arlib_version");
		// An empty recorded library version means not ready, without checking the disk.
		if (!StringUtils.isEmpty(version) && StringUtils.compareVersion(version, book.arlibres.version) <= 0)
		{
			File dir = new File(getArlibDirPath(book.arlibres.version));
			// The directory is looked up by the book's required version, not by the recorded one.
			return dir.isDirectory() && dir.exists();
		}
		return false;
	}

	public static boolean isArReady(Book book)
	{
		Book.ArResource bookRes = ShoppingDb.getInstance().findSourceByBook(book.id);
		// A book with no ShoppingDb record is not ready.
		if (bookRes != null && StringUtils.compareVersion(bookRes.version, book.arres.version) <= 0)
		{
			File dir = new File(getArDirPath(book.id, book.arres.version));
			return dir.isDirectory() && dir.exists();
		}
		return false;
	}

	public static void showArNotReady(Book book)
	{
		Context aty = (Context) ActivityStack.getInstance().getTopActivity();
		DialogUtils.showDialog(aty, R.string.book_arsource_notready, new DownloadClickListener(aty, book));
	}

}
