package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.ListActivity;

/**
 * 监听处理
 */
public final class ListActivityEmptyClickListener implements View.OnClickListener {

    final ListActivity activity;

    public ListActivityEmptyClickListener(ListActivity listActivity) {

        activity=listActivity;
    }

    /**
     * Does nothing on click; it only keeps a reference to the list screen.
     */
    public final void onClick(View view)
    {
    }

}
