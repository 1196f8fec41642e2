/*
 * Select checkbox handler for an address row: it returns the row's address to the caller as a
 * RESULT_OK result under "entity" and finishes the host activity, which must be the row's context.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

final class AddrSelectClickListener implements View.OnClickListener {

	final AddrListItemView outer;

	AddrSelectClickListener(AddrListItemView outer) {
		this.outer = outer;
	}
	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent();
		intent.putExtra("entity", (Serializable) this.outer.data);
		final Activity activity = (Activity)this.outer.mContext;
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
