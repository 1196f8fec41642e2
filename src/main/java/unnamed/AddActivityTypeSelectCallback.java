/*
 * Applies a refund type chosen in RefundTypeDialog to AddActivity's form, updating the type field
 * and the total fee views.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * 监听处理
 */
final class AddActivityTypeSelectCallback implements RefundTypeDialog.OnTypeSelectedListener
{

   final AddActivityShowDialogListener parent;
   AddActivityTypeSelectCallback(AddActivityShowDialogListener addactivityshowdialoglistener)
   {
   	super();
       parent = addactivityshowdialoglistener;
   }
   @Override
   public final void onTypeSelected(Refund.RefundType type)
   {
       AddActivity.getTypeView(parent.activity).setText(type.toString());
       // The field shows type.toString() while its tag keeps type.getValue(), so code reading the
       // tag gets the value, not the label.
       AddActivity.getTypeView(parent.activity).setTag(type.getValue());
       // Choosing goods hides both the total fee tip and the total fee field; any other type makes
       // both visible again, so switching back restores them.
       if(type == Refund.RefundType.goods)
       {
           AddActivity.getTotalFeeTipView(parent.activity).setVisibility(View.GONE);
           AddActivity.getTotalFeeView(parent.activity).setVisibility(View.GONE);
       } else
       {
           AddActivity.getTotalFeeTipView(parent.activity).setVisibility(View.VISIBLE);
           AddActivity.getTotalFeeView(parent.activity).setVisibility(View.VISIBLE);
       }
   }
}
