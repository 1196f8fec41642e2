package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.addr.ListActivity;

/**
 * Closes the address list.
 */
public final class TitleBarLeftListener implements View.OnClickListener {

    final ListActivity activity;

    public TitleBarLeftListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only finishes the list screen; nothing is passed back from here.
        activity.finish();
    }
}
