/*
 * Refreshes the shelf list when a shelf-refresh or login broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrotec.vbook.app.view.shelf.IndexView;

// 界面指定了刷新事件处理
public final class ShelfRefreshReceiver extends BroadcastReceiver {
  final IndexView indexView;
  
  public ShelfRefreshReceiver(IndexView indexView)
  {
    super();
    
    this.indexView = indexView;
  }

  @Override
	public void onReceive(Context context, Intent intent) {
		// handle action
		if ("com.galrotec.vbook.ACTION_REFRESH_SHELF".contentEquals(intent.getAction())
				|| "com.galrotec.vbook.ACTION_LOGIN".contentEquals(intent.getAction())) {
			// Any other action that is received is ignored.
			indexView.lstdata.refresh();
		}

	}
  
}
