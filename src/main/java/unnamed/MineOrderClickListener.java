/*
 * Click handler on the mine IndexView that opens the order ListActivity through
 * IndexView.openPage, but only for a logged-in user.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.order.ListActivity;
import com.galrotec.vbook.app.view.mine.IndexView;

public final class MineOrderClickListener implements View.OnClickListener
{
  final IndexView indexView;
  
  public MineOrderClickListener(IndexView indexView)
  {
    this.indexView = indexView;
  }
  
  @Override
  public final void onClick(View view)
  {
    // When trylogin returns false nothing is opened; only true leads to openPage.
    boolean loggedIn = LoginManager.get().trylogin(IndexView.getContext(this.indexView));
    if (loggedIn) {
      IndexView.openPage(this.indexView, ListActivity.class);
    }
  }
}
