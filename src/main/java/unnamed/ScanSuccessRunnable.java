package unnamed;

import com.galrotec.vbook.app.activity.book.ScanActivity;

/**
 * Unity has shown its scene: the loading view goes away.
 */
public final class ScanSuccessRunnable implements Runnable {
    final ScanActivity activity;

    public ScanSuccessRunnable(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing beyond ending the loading state.
        activity.gotoSuccessful();
    }
}
