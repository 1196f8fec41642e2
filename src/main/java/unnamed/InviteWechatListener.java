/*
 * Click handler that asks InviteActivity to share to the wechat platform for the activity passed
 * in.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.InviteActivity;

public final class InviteWechatListener implements View.OnClickListener {
    final InviteActivity activity;
    public InviteWechatListener(InviteActivity inviteActivity) {
        activity=inviteActivity;
    }
    public final void onClick(View v) {
        InviteActivity.shareTo(activity, SharePlatform.wechat);
    }
}
