/*
 * Opens the agreement page in WebViewActivity when the linked view is tapped, passing
 * ApiUrls.agreementUrl as the "url" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.activity.WebViewActivity;
import com.galrotec.vbook.app.activity.user.RegistActivity;

public final class AgreementLinkListener implements View.OnClickListener {
    final RegistActivity activity;

    public AgreementLinkListener(RegistActivity registactivity) {
        super();
        activity = registactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", ApiUrls.agreementUrl);
        activity.startActivity(intent);
    }
}
