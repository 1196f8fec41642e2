package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.book.DownloadActivity;

/**
 * Confirmed cancel: stops the running download and closes the screen.
 */
public final class DownloadCancelConfirmListener implements View.OnClickListener {
    final DownloadActivity activity;

    public DownloadCancelConfirmListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Task task = DownloadActivity.getDownloadTask(activity);
        if (task != null) {
            task.cancel();
        }
        activity.finish();
    }
}
