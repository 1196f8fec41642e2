/*
 * Callback that an address list hands to its rows: a delete request opens a confirm dialog whose
 * OK button runs AddrDeleteConfirmListener, and hasMore reports the list's loaded state.
 */
package unnamed;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.view.addr.ListView;

public final class AddrListDeleteCallback implements ListView.DataCallback{
	
	final ListView listView;
	
	public AddrListDeleteCallback(ListView listView) {
		
		this.listView = listView;
	}

	@Override
	public final void onData(ReceiverAddress data) {
		
		DialogUtils.showConfirmDialog(
				ListView.getViewContext(this.listView), 
				R.string.addr_remove_confirm, 
				new AddrDeleteConfirmListener(this, data));
	}

	@Override
	public final boolean hasMore() {
		
		// Rows read this to decide whether to show their select checkbox.
		return ListView.isLoaded(this.listView);
	}

}
