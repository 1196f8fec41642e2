package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.SendbackActivity;

/**
 * Click handler that calls SendbackActivity.submitExpress on the activity it holds, starting the
 * submit.
 */
public final class SendbackSubmitClickListener implements View.OnClickListener {

	final SendbackActivity activity;

	public SendbackSubmitClickListener(SendbackActivity sendbackActivity) {

		activity=sendbackActivity;
	}

    public final void onClick(View view)
    {
        SendbackActivity.submitExpress(activity);
    }

}
