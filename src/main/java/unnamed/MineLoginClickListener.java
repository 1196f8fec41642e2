/*
 * Click handler on the mine IndexView that opens UserInfoActivity when LoginManager reports a
 * logged-in user and LoginActivity otherwise.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.user.LoginActivity;
import com.galrotec.vbook.app.activity.user.UserInfoActivity;
import com.galrotec.vbook.app.view.mine.IndexView;

public final class MineLoginClickListener implements View.OnClickListener
{
  final IndexView indexView;
  
  public MineLoginClickListener(IndexView indexView)
  {
    this.indexView = indexView;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The check runs on each click, so the target follows the current login state.
    Class page = LoginManager.get().isLogin() ? UserInfoActivity.class : LoginActivity.class;
    IndexView.openPage(this.indexView, page);
  }
}
