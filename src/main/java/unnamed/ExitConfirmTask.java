package unnamed;

import android.widget.Toast;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;

/**
 * Double back to exit: the first press shows a hint and opens a 2000 ms window; a second press
 * inside it closes the activity and, with the stack empty, the process.
 */
public final class ExitConfirmTask extends Thread {
    private static volatile boolean pending;
    final BaseActivity activity;

    public ExitConfirmTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (pending) {
            ActivityStack.getInstance().remove(activity, true, true);
            return;
        }
        pending = true;
        ToastUtil.showToastMessage(R.string.confirmexitapp, Toast.LENGTH_SHORT);
        try {
            sleep(2000L);
        } catch (InterruptedException e) {
        }
        pending = false;
    }
}
