package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.DownloadActivity;

public final class DownloadCancelListener implements View.OnClickListener {
    final DownloadActivity activity;

    public DownloadCancelListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DownloadActivity.requestCancel(activity);
    }
}
