/*
 * Shows the refund type dialog for AddActivity, building it on the first click and reusing the
 * same dialog on later clicks.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * 监听处理
 */
public final class AddActivityShowDialogListener implements View.OnClickListener {

   final AddActivity activity;
   public AddActivityShowDialogListener(AddActivity addActivity) {

          activity=addActivity;
   }

   @Override
   public final void onClick(View v)
   {
       if(AddActivity.getTypeList(activity)==null)
       {
           AddActivity.setTypeList(activity, new RefundTypeDialog(activity));
           // Options are hidden only when no book entity exists at the moment the dialog is first
           // built; later clicks never revisit this flag.
           if(AddActivity.getBookEntity(activity)==null)
            AddActivity.getTypeList(activity).hideOptions = true;
           AddActivity.getTypeList(activity).listener = new AddActivityTypeSelectCallback(this);
       }
       AddActivity.getTypeList(activity).show();
   }

}
