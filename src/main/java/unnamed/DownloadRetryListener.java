package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.DownloadActivity;

public final class DownloadRetryListener implements View.OnClickListener {
    final DownloadActivity activity;

    public DownloadRetryListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DownloadActivity.restartDownload(activity);
    }
}
