package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.addr.AddActivity;

/**
 * Closes the address editor.
 */
public final class TitleBarActionListener implements View.OnClickListener {

    final AddActivity activity;

    public TitleBarActionListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only finishes the editor; this listener sets no result.
        activity.finish();
    }
}
