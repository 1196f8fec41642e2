/*
 * Click handler that returns the chooser's current province, city and country selections to the
 * calling activity and closes the chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.activity.CityChooserActivity;

public final class CityChooserConfirmListener implements View.OnClickListener {
	final CityChooserActivity activity;

	public CityChooserConfirmListener(CityChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.putExtra("province", activity.selectedProvince);
		localIntent.putExtra("city", activity.selectedCity);
		localIntent.putExtra("country", activity.selectedCountry);
		// The caller reads the extras under the keys province, city and country. Each holds
		// whatever its field held at click time, including null.
		activity.setResult(Activity.RESULT_OK, localIntent);
		activity.finish();
	}

}
