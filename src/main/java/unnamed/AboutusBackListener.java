/*
 * Click handler that finishes the AboutusActivity passed to its constructor, so any view it is
 * attached to closes that screen.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.AboutusActivity;

public final class AboutusBackListener implements View.OnClickListener {
    final AboutusActivity activity;
    public AboutusBackListener(AboutusActivity aboutusActivity) {
        activity=aboutusActivity;
    }
    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
