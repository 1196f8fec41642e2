/*
 * Opens the refund reason picker for AddActivity. The dialog is created on the first click and
 * then reused; each click gives it the reason list from the refund info, the reason text already
 * shown as its current value, and a new callback that writes the pick back.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * 监听处理
 */
public final class AddActivityReasonClickListener implements View.OnClickListener {

    final AddActivity activity;
    public AddActivityReasonClickListener(AddActivity addActivity) {

        activity=addActivity;
    }
    @Override
    public final void onClick(View v)
    {
        // All three checks must pass: refund info present, reasons non-null, and at least one
        // entry; otherwise only an error_param toast appears.
        if((AddActivity.getRefundInfo(activity) != null) && (AddActivity.getRefundInfo(activity).reasons != null) && (AddActivity.getRefundInfo(activity).reasons.length > 0))
        {
            if(AddActivity.getReasonPicker(activity) == null)
                AddActivity.setReasonPicker(activity, new ReasonMenuDialog(activity));
            ReasonMenuDialog picker = AddActivity.getReasonPicker(activity);
            String[] reasons = AddActivity.getRefundInfo(activity).reasons;
            String current = AddActivity.getReasonView(activity).getText().toString();
            picker.reasons = reasons;
            picker.mValue = current;
            AddActivity.getReasonPicker(activity).listener = new AddActivityReasonCallback(this);
            AddActivity.getReasonPicker(activity).show();
        } else
        {
            AddActivity.showToastById(activity, R.string.error_param);
        }
    }

}
