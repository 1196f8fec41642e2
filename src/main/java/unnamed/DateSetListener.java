/*
 * Writes the date chosen in the birthday picker back to the activity's birthday field in the
 * activity's date format.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.galrotec.vbook.app.activity.user.UserInfoActivity;

import java.util.Date;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final BirthdayPickClickListener owner;

    DateSetListener(BirthdayPickClickListener birthdaypickclicklistene) {
        super();
        owner = birthdaypickclicklistene;
    }

    @Override
	public final void onDateSet(DatePicker datepicker, int i, int j, int k) {
        // i is the full year, j the zero-based month and k the day; this Date constructor wants
        // the year minus 1900.
        Date date = new Date(i - 1900, j, k);
        UserInfoActivity.getBirthdayView(owner.activity).setText(UserInfoActivity.getDateFormat(owner.activity).format(date));
    }
}
