/*
 * On a click, passes the current checked state of the BuyView's check-all box to that view's
 * listener, and does nothing while no listener is set.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.shopping.BuyView;

public final class BuyCheckListener implements android.view.View.OnClickListener {

	final BuyView buyView;

	public BuyCheckListener(final BuyView buyView) {
		this.buyView = buyView;
	}

	@Override
	public final void onClick(final View v) {
		if (BuyView.getListener(this.buyView) != null) {
			BuyView.getListener(this.buyView).onCheckedChanged(
					BuyView.getCheckAll(this.buyView).isChecked());
		}
	}

}
