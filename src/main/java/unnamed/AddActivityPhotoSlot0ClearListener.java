/*
 * Click handler that empties the first photo slot of AddActivity: it drops the shown image, clears
 * the slot's tag and hides the slot's delete button.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * 监听处理
 */
public final class AddActivityPhotoSlot0ClearListener implements View.OnClickListener {

	final AddActivity activity;
	public AddActivityPhotoSlot0ClearListener(AddActivity addActivity) {

		activity=addActivity;
	}
	public final void onClick(View view)
    {
        AddActivity.getPicView0(activity).setImageUrl(null);
        AddActivity.getPicView0(activity).setTag(null);
        AddActivity.getDelView0(activity).setVisibility(View.GONE);
    }

}
