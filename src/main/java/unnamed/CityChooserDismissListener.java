/*
 * Click handler that dismisses the city chooser by finishing it. Like the close listener, it sets
 * no result first.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.CityChooserActivity;

public final class CityChooserDismissListener implements View.OnClickListener {
	final CityChooserActivity activity;

	public CityChooserDismissListener(CityChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
