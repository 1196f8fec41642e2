package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.addr.AddActivity;

/**
 * Opens the city chooser.
 */
public final class CityClickListener implements View.OnClickListener {

    final AddActivity activity;

    public CityClickListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddActivity.chooseCity(activity);
    }
}
