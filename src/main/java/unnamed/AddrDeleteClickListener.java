/*
 * Delete click handler for an address row: it passes the row's current address to the row's
 * callback, and does nothing when no callback is set.
 */
package unnamed;

import android.view.View;

final class AddrDeleteClickListener implements View.OnClickListener {

	final AddrListItemView outer;

	AddrDeleteClickListener(AddrListItemView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		
		if(null != this.outer.listener){
			this.outer.listener.onData(this.outer.data);
		}
	}

}
