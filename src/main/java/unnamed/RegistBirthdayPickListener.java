/*
 * Opens a date picker for the registration birthday. The picker starts on the date already in the
 * field, or on today when the field is empty or cannot be parsed. The chosen date goes back
 * through RegistBirthdayDateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.galrotec.vbook.app.activity.user.RegistActivity;

import java.text.ParseException;
import java.util.Date;

public final class RegistBirthdayPickListener implements View.OnClickListener {
    final RegistActivity activity;

    public RegistBirthdayPickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Date date = new Date();
        if (!StringUtils.isEmpty(RegistActivity.getBirthdayView(this.activity).getText())) {
            try {
                date = RegistActivity.getDateFormat(this.activity).parse(RegistActivity.getBirthdayView(this.activity).getText().toString());
            } catch (ParseException e) {
                // Text that does not match the activity's date format falls back to today instead
                // of failing.
                date = new Date();
            }
        }
        DatePickerDialog.OnDateSetListener onDateSetListener = new RegistBirthdayDateSetListener(this);
        // getYear is an offset from 1900, so adding 1900 gives the calendar year the dialog
        // expects. getMonth is already 0-based, like the dialog's month.
        DatePickerDialog dialog = new DatePickerDialog(this.activity, onDateSetListener, date.getYear() + 1900, date.getMonth(), date.getDate());
        dialog.show();
    }
}
