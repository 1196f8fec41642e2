/*
 * Click handler that closes the city chooser at once; it sets no activity result before finishing.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.activity.CityChooserActivity;

public final class CityChooserCloseListener implements View.OnClickListener {
	final CityChooserActivity activity;

	public CityChooserCloseListener(CityChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
