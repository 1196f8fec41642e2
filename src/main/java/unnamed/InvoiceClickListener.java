/*
 * Handles taps on the settle screen's invoice checkbox, either opening the invoice editor or
 * clearing the invoice requirement.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.shopping.InvoiceActivity;
import com.galrotec.vbook.app.view.settle.SettleView;

// 发票信息
public final class InvoiceClickListener implements View.OnClickListener {
  final SettleView settleView;
  
  public InvoiceClickListener(SettleView settleView)
  {
    this.settleView = settleView;
  }
  
  public void onClick(View v) {
    if (SettleView.getInvoiceCheckBox(settleView).isChecked()) {
      // A tap that leaves the box checked is reverted to unchecked, and InvoiceActivity is opened
      // with the order's current invoice.
      SettleView.getInvoiceCheckBox(settleView).setChecked(false);
      
      Activity activity = (Activity)SettleView.getViewContext(settleView);
      Intent intent = new Intent(activity, InvoiceActivity.class);
      intent.putExtra("entity", SettleView.getOrder(settleView).invoice);
      // Request code 1007 is the value the host activity's onActivityResult must match.
      activity.startActivityForResult(intent, 1007);
    } else {
    	// Unchecking marks the invoice as not required by setting required to 0.
    	SettleView.getOrder(settleView).invoice.required = 0;
    }
  }

}
