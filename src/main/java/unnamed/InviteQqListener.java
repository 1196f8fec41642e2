/*
 * Click handler that asks InviteActivity to share to the qq platform, using the activity passed
 * in.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.InviteActivity;

public final class InviteQqListener implements View.OnClickListener {
    final InviteActivity activity;
    public InviteQqListener(InviteActivity inviteActivity) {
        activity=inviteActivity;
    }
    public final void onClick(View v) {
        InviteActivity.shareTo(activity, SharePlatform.qq);
    }
}
