/*
 * Starts order submission on the settle screen by calling SettleView.submitOrder when the button
 * is tapped.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.settle.SettleView;

// 提交订单
public final class SubmitOrderClickListener implements View.OnClickListener {
  final SettleView settleView;
  
  public SubmitOrderClickListener(SettleView settleView)
  {
    this.settleView = settleView;
  }

  @Override
  public void onClick(View v) {
    SettleView.submitOrder(settleView);
  }
}
