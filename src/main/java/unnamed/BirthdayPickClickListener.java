/*
 * Opens a date picker on the birthday shown in UserInfoActivity, or on today if the field is empty
 * or cannot be parsed; the chosen date goes to DateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.galrotec.vbook.app.activity.user.UserInfoActivity;

import java.text.ParseException;
import java.util.Date;

public final class BirthdayPickClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    public BirthdayPickClickListener(UserInfoActivity useractivity) {
        super();
        activity = useractivity;
    }

    @Override
	public final void onClick(View view) {
        Date date = new Date();
        // Date.getYear counts from 1900, hence the 1900 added below; getMonth is zero-based, as
        // DatePickerDialog expects.
        if (!StringUtils.isEmpty(UserInfoActivity.getBirthdayView(activity).getText()))
            try {
                date = UserInfoActivity.getDateFormat(activity).parse(UserInfoActivity.getBirthdayView(activity).getText().toString());
            } catch (ParseException parseexception) {
                date = new Date();
            }
        (new DatePickerDialog(activity, new DateSetListener(this), 1900 + date.getYear(), date.getMonth(), date.getDate())).show();
    }
}
