/*
 * Click handler on the mine IndexView that opens InviteActivity through IndexView.openPage with no
 * login check, unlike the address, bookmark, favorites and order handlers.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.InviteActivity;
import com.galrotec.vbook.app.view.mine.IndexView;

public final class MineInviteClickListener implements View.OnClickListener
{
  final IndexView indexView;
  
  public MineInviteClickListener(IndexView indexView)
  {
    this.indexView = indexView;
  }
  
  @Override
  public final void onClick(View view)
  {
    IndexView.openPage(this.indexView, InviteActivity.class);
  }
}
