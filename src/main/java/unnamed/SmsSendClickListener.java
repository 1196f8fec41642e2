/*
 * Click handler that calls requestValidCode on the SMS activity each time the view is tapped.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.SmsActivity;

public final class SmsSendClickListener implements View.OnClickListener {
	final SmsActivity activity;

	public SmsSendClickListener(SmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.requestValidCode();
	}

}
