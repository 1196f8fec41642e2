/*
 * Receives the date picked in the birthday dialog and writes it, formatted with the activity's
 * date format, into the birthday field.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.galrotec.vbook.app.activity.user.RegistActivity;

import java.util.Date;

final class RegistBirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final RegistBirthdayPickListener outer;

    RegistBirthdayDateSetListener(RegistBirthdayPickListener registBirthdayPickListener) {
        this.outer = registBirthdayPickListener;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // This Date constructor counts years from 1900 and months from 0, so subtracting 1900 and
        // passing DatePicker's 0-based month through unchanged gives the chosen day.
        Date birthday = new Date(year - 1900, monthOfYear, dayOfMonth);
        RegistActivity.getBirthdayView(this.outer.activity).setText(RegistActivity.getDateFormat(this.outer.activity).format(birthday));
    }
}
