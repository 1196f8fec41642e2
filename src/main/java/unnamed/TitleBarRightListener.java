package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.addr.ListActivity;
import com.galrotec.vbook.app.activity.addr.AddActivity;

/**
 * Opens the editor for a new address.
 */
public final class TitleBarRightListener implements View.OnClickListener {

    final ListActivity activity;

    public TitleBarRightListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Started through startForResult, so the list gets a result back when the editor closes.
        ListActivity.startForResult(activity, AddActivity.class);
    }
}
