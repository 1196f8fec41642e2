package unnamed;

import android.os.AsyncTask;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.book.DownloadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unzips the AR base library and records its version; then the download goes on with the book.
 */
public final class UnzipLibresTask extends AsyncTask<Void, Void, Boolean> {
    final DownloadActivity activity;

    public UnzipLibresTask(DownloadActivity activity) {
        this.activity = activity;
    }

    /**
     * Extracts zipPath into dirPath and deletes the zip; entries leaving dirPath are refused.
     */
    static boolean unzip(String zipPath, String dirPath) {
        File dir = new File(dirPath);
        try (ZipFile zip = new ZipFile(zipPath)) {
            // The trailing separator keeps a sibling such as dir-other from passing the prefix
            // check.
            String root = dir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buf = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                // An entry whose canonical path leaves the target, for example through ../, stops
                // the whole extraction with false.
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created because an entry may come without its directory entries.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            return false;
        }
        // The zip is deleted only after every entry is written; on any failure it stays on disk.
        new File(zipPath).delete();
        return true;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String version = DownloadActivity.getMBookEntity(activity).arlibres.version;
        if (!unzip(ResourceUtils.getArlibZipPath(version), ResourceUtils.getArlibDirPath(version))) {
            return false;
        }
        // Recorded only after a full unzip, so a failed one keeps the previously recorded version.
        PrefsUtils.putString("arlib_version", version);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // Success resumes the download with the book; failure offers a retry and shows the unzip
        // error.
        if (ok) {
            DownloadActivity.restartDownload(activity);
        } else {
            DownloadActivity.showRetryButton(activity);
            DownloadActivity.showMessage(activity, R.string.book_downlaod_unzip_fail);
        }
    }
}
