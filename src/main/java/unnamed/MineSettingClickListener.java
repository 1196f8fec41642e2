/*
 * Click handler on the mine IndexView that opens SettingActivity through IndexView.openPage with
 * no login check, unlike the address, bookmark, favorites and order handlers.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.setting.SettingActivity;
import com.galrotec.vbook.app.view.mine.IndexView;

public final class MineSettingClickListener implements View.OnClickListener
{
  final IndexView indexView;
  
  public MineSettingClickListener(IndexView indexView)
  {
    this.indexView = indexView;
  }
  
  @Override
  public final void onClick(View view)
  {
    IndexView.openPage(this.indexView, SettingActivity.class);
  }
}
