/*
 * Opens TelebookActivity from the invite screen, but only when LoginManager's trylogin returns
 * true for that activity; otherwise this handler does nothing more.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.InviteActivity;
import com.galrotec.vbook.app.activity.setting.TelebookActivity;

public final class InviteTelebookListener implements View.OnClickListener {
    final InviteActivity activity;
    public InviteTelebookListener(InviteActivity inviteActivity) {
        activity=inviteActivity;
    }
    public final void onClick(View v){
        if(LoginManager.get().trylogin(activity))
            InviteActivity.startTargetActivity(activity, TelebookActivity.class);
    }
}
