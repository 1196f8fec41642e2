/*
 * Confirm-button handler for the address delete dialog: it keeps the address chosen when the
 * dialog opened and hands it, with the owning list, to ListView.loadData.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.addr.ListView;

final class AddrDeleteConfirmListener implements View.OnClickListener {
	
	final AddrListDeleteCallback outer;
	private final ReceiverAddress entity;
	
	AddrDeleteConfirmListener(AddrListDeleteCallback outer, ReceiverAddress data) {
		this.outer = outer;
		this.entity = data;
	}

	@Override
	public final void onClick(View v) {
		ListView.loadData(this.outer.listView, this.entity);
	}
}
