package unnamed;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.book.DownloadActivity;

/**
 * Download of the book's own AR package: progress in percent, then unzip; a failure offers retry.
 */
public final class DownloadResCallback extends TaskListener {
    final DownloadActivity activity;

    public DownloadResCallback(DownloadActivity activity) {
        this.activity = activity;
    }

    static void showProgress(DownloadActivity activity, FileRequest request) {
        int percent = request.totalBytes > 0 ? (int) (request.downloadedBytes * 100 / request.totalBytes) : 0;
        DownloadActivity.getPbprogress(activity).setMax(100);
        DownloadActivity.getPbprogress(activity).setProgress(percent);
        DownloadActivity.getTvprogress(activity).setText(percent + "%");
    }

    @Override
    public void onResult(FileRequest request) {
        showProgress(activity, request);
    }

    @Override
    public void onSuccess() {
        DownloadActivity.startUnzipRes(activity);
    }

    @Override
    public void onFailure() {
        DownloadActivity.showRetryButton(activity);
        DownloadActivity.showMessage(activity, R.string.book_downlaod_fail);
    }
}
