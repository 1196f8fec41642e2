package unnamed;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.book.DownloadActivity;

/**
 * Download of the shared AR base library; on success it is unzipped before the book's package.
 */
public final class DownloadLibresCallback extends TaskListener {
    final DownloadActivity activity;

    public DownloadLibresCallback(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(FileRequest request) {
        DownloadResCallback.showProgress(activity, request);
    }

    @Override
    public void onSuccess() {
        DownloadActivity.startUnzipLibres(activity);
    }

    @Override
    public void onFailure() {
        DownloadActivity.showRetryButton(activity);
        DownloadActivity.showMessage(activity, R.string.book_downlaod_fail);
    }
}
