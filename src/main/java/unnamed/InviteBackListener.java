/*
 * Click handler that finishes the InviteActivity it was given, closing the invite screen.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.InviteActivity;

public final class InviteBackListener implements View.OnClickListener {
    final InviteActivity activity;
    public InviteBackListener(InviteActivity inviteActivity) {
        activity=inviteActivity;
    }
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
