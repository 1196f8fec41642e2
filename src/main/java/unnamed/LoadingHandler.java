/*
 * Handler that turns message code 0 into a call to the activity's gotoLoading on the handler's
 * looper thread. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galrotec.vbook.fragment.LoadingFragmentActivity;

public final class LoadingHandler extends Handler {
    final LoadingFragmentActivity activity;
    public LoadingHandler(LoadingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                activity.gotoLoading();
            }
            break;
        }
    }
}
