/*
 * Turns every click on the attached view into a call to BuyView.settle for the BuyView given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.shopping.BuyView;

public final class BuyClickListener implements android.view.View.OnClickListener {

	final BuyView buyView;

	public BuyClickListener(final BuyView buyView) {
		this.buyView = buyView;
	}

	@Override
	public final void onClick(final View v) {
		BuyView.settle(this.buyView);
	}

}
