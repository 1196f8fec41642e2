package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.addr.AddActivity;

/**
 * Checks and saves the address.
 */
public final class SaveClickListener implements View.OnClickListener {

    final AddActivity activity;

    public SaveClickListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Checking and saving both happen in saveAddress; nothing is checked here.
        AddActivity.saveAddress(activity);
    }
}
