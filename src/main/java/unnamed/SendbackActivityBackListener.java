/*
 * Click handler that finishes the SendbackActivity it was given, closing the send-back screen on
 * each click.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.SendbackActivity;

public final class SendbackActivityBackListener implements View.OnClickListener {
    final SendbackActivity activity;
    public SendbackActivityBackListener(SendbackActivity sendbackActivity) {
        activity=sendbackActivity;
    }
    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
