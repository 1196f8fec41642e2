/*
 * Opens ExpressActivity from the send-back screen, passing the logistics info's expresses under
 * "entity" and waiting for a result with request code 1008.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.refund.ExpressActivity;
import com.galrotec.vbook.app.activity.refund.SendbackActivity;

public final class SendbackExpressClickListener implements View.OnClickListener {

    final SendbackActivity activity;

    public SendbackExpressClickListener(SendbackActivity sendbackActivity) {
        activity=sendbackActivity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(activity, ExpressActivity.class);
        // Expects the logistics info to be loaded first, since its expresses field is read
        // directly.
        intent.putExtra("entity", SendbackActivity.getRefundInfo(activity).expresses);
        activity.startActivityForResult(intent, 1008);
    }
}
