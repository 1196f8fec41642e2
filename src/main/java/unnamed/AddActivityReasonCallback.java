/*
 * Receives the reason chosen in ReasonMenuDialog and writes it into AddActivity's reason text
 * view, reaching the activity through the click listener that created it.
 */
package unnamed;

import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * 监听处理
 */
final class AddActivityReasonCallback implements ReasonMenuDialog.ReasonSelectListener
{

   final AddActivityReasonClickListener parent;
   AddActivityReasonCallback(AddActivityReasonClickListener addactivityreasonclicklistener)
   {
   	super();
       parent = addactivityreasonclicklistener;
   }
   @Override
   public final void onReasonSelected(String reason)
   {
       AddActivity.getReasonView(parent.activity).setText(reason);
   }
}
