/*
 * Click handler that asks InviteActivity to share to the wechatmoment platform for the activity
 * passed in.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.InviteActivity;

public final class InviteWechatMomentListener implements View.OnClickListener {

    final InviteActivity activity;

    public InviteWechatMomentListener(InviteActivity inviteActivity) {
        activity=inviteActivity;
    }

    public final void onClick(View v) {
        InviteActivity.shareTo(activity, SharePlatform.wechatmoment);
    }

}
