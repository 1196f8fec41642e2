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
     * Closes the list screen, as the other refund screens' back arrows do.
     */
    public final void onClick(View view)
    {
        activity.finish();
    }

}
