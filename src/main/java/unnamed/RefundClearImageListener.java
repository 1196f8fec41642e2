package unnamed;

import android.view.View;

import com.galrotec.vbook.app.activity.refund.AddActivity;

/**
 * Clears the third photo slot.
 */
public final class RefundClearImageListener implements View.OnClickListener {

    final AddActivity activity;

    public RefundClearImageListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The upload stores the photo URL in both image and tag, so both are cleared.
        AddActivity.getPicView2(activity).setImageUrl(null);
        AddActivity.getPicView2(activity).setTag(null);
        AddActivity.getDelView2(activity).setVisibility(View.GONE);
    }
}
