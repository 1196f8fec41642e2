/*
 * Edit click handler for an address row: it opens AddActivity for a result with request code 1003,
 * passing the row's address under the "entity" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.addr.AddActivity;

import java.io.Serializable;

final class AddrEditClickListener implements View.OnClickListener {

	final AddrListItemView outer;

	AddrEditClickListener(AddrListItemView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(this.outer.mContext, AddActivity.class);
		// The cast needs the address to be Serializable at run time, and the cast below needs the
		// row's context to be an Activity.
		intent.putExtra("entity", (Serializable) this.outer.data);
		((Activity)this.outer.mContext).startActivityForResult(intent, 1003);
	}

}
