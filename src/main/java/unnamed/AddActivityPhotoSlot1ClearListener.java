/*
 * Click handler that empties the second photo slot of AddActivity: it removes the shown image,
 * sets the slot's tag back to null and hides its delete button.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * 监听处理
 */
public final class AddActivityPhotoSlot1ClearListener implements View.OnClickListener {


   final AddActivity activity;
   public AddActivityPhotoSlot1ClearListener(AddActivity addActivity) {

          activity=addActivity;
   }
   @Override
   public final void onClick(View v)
   {
       AddActivity.getPicView1(activity).setImageUrl(null);
       AddActivity.getPicView1(activity).setTag(null);
       AddActivity.getDelView1(activity).setVisibility(View.GONE);
   }

}
