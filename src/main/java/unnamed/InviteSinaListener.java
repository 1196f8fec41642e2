/*
 * Click handler that asks InviteActivity to share to the sina platform for the activity it holds.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.InviteActivity;

public final class InviteSinaListener implements View.OnClickListener {

	final InviteActivity activity;

	public InviteSinaListener(InviteActivity inviteActivity) {

		activity=inviteActivity;
	}

    @Override
    public final void onClick(View v) {
        InviteActivity.shareTo(activity, SharePlatform.sina);
    }

}
