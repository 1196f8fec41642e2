package unnamed;

import android.os.AsyncTask;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.book.DownloadActivity;

/**
 * Unzips the book's AR package and records it; the next round then reports success and closes.
 */
public final class DownloadUnzipTask extends AsyncTask<Void, Void, Boolean> {
    final DownloadActivity activity;

    public DownloadUnzipTask(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Book book = DownloadActivity.getMBookEntity(activity);
        String dir = ResourceUtils.getArDirPath(book.id, book.arres.version);
        if (!UnzipLibresTask.unzip(ResourceUtils.getArZipPath(book.id, book.arres.version), dir)) {
            return false;
        }
        ShoppingDb.saveSource(book.id, book.arres.version, dir);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            DownloadActivity.restartDownload(activity);
        } else {
            DownloadActivity.showRetryButton(activity);
            DownloadActivity.showMessage(activity, R.string.book_downlaod_unzip_fail);
        }
    }
}
