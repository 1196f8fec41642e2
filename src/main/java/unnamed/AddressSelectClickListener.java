/*
 * Opens the address list from the settle screen with the "select" extra set to true, and starts it
 * for a result so the choice can come back.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.addr.ListActivity;
import com.galrotec.vbook.app.view.settle.SettleView;

// 选择地址
public final class AddressSelectClickListener implements View.OnClickListener {
  final SettleView settleView;

  public AddressSelectClickListener(SettleView settleView)
  {
    this.settleView = settleView;
  }

  @Override
  public void onClick(View v) {
  	Activity activity = (Activity)SettleView.getViewContext(settleView);
		Intent intent = new Intent(activity, ListActivity.class);
		intent.putExtra("select", true);
		// Request code 1006 is the value the hosting activity's onActivityResult must match to
		// pick up this result.
		activity.startActivityForResult(intent, 1006);
  }

}
