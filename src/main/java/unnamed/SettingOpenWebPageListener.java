/*
 * Opens the help page in the app's WebViewActivity, passing ApiUrls.helpUrl under the "url" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.activity.WebViewActivity;
import com.galrotec.vbook.app.activity.setting.SettingActivity;

public final class SettingOpenWebPageListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingOpenWebPageListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        // The extra key must match the key WebViewActivity reads, or the page will not load.
        intent.putExtra("url", ApiUrls.helpUrl);
        this.activity.startActivity(intent);
    }
}
