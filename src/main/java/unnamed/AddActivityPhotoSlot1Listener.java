/*
 * Click handler for the second photo slot of AddActivity. If the slot holds an image it opens
 * ZoomImageActivity on it; if the slot is empty it starts PhotoChooserActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.activity.PhotoChooserActivity;
import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * 监听处理
 */
public final class AddActivityPhotoSlot1Listener implements View.OnClickListener {

   final AddActivity activity;
   public AddActivityPhotoSlot1Listener(AddActivity addActivity) {

          activity=addActivity;
   }
   @Override
   public final void onClick(View v)
   {
       // The tag decides the branch: non-null means filled, and its string form is sent as a
       // single-element array under intent_url.
       if(AddActivity.getPicView1(activity).getTag() != null)
       {
           String arr[] = new String[1];
           arr[0] = AddActivity.getPicView1(activity).getTag().toString();
           Intent intent = new Intent(activity, com.galrotec.vbook.activity.ZoomImageActivity.class);
           intent.putExtra("intent_url", arr);
           activity.startActivity(intent);
       } else
       {
           // Stores index 1 before starting the chooser; all slots share request code 1001, so
           // this stored index is the only thing that differs between them.
           AddActivity.setSelectedType(activity, 1);
           Intent intent = new Intent(activity, PhotoChooserActivity.class);
           activity.startActivityForResult(intent, 1001);
       }
   }

}
