/*
 * Keeps the order's distribute flag and the address section in step with the first delivery option
 * button, then reloads the settle data.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.settle.SettleView;

// 配送方式变更事件
public final class DistributeToggleListener implements View.OnClickListener {

  final SettleView settleView;
  
  public DistributeToggleListener(SettleView settleView)
  {
    this.settleView = settleView;
  }
  
  @Override
	public void onClick(View view) {
		boolean d1 = SettleView.getDistribute1Button(settleView).isChecked();
		// Checked maps to 1 and shows the address layout; unchecked maps to 0 and hides it with
		// GONE.
		SettleView.getOrder(settleView).distribute = d1 ? 1 : 0;
		if (SettleView.getOrder(settleView).distribute == 1) {
			SettleView.getAddrLayout(settleView).setVisibility(View.VISIBLE);
		} else {
			SettleView.getAddrLayout(settleView).setVisibility(View.GONE);
		}
		
		// The reload runs after the flag is written, so the refreshed data reflects the new
		// delivery choice.
		SettleView.reloadSettleData(settleView);
	}

}
