/*
 * Click handler that closes the refund AddActivity it holds; each click only calls finish on that
 * activity.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * 监听处理
 */
public final class AddActivityBackListener implements View.OnClickListener {

	final AddActivity activity;
	public AddActivityBackListener(AddActivity addActivity) {

		activity=addActivity;
	}
	public final void onClick(View view)
    {
        activity.finish();
    }

}
