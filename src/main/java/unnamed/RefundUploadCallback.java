package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.refund.AddActivity;
import com.galrotec.vbook.widget.imageview.MThumbImageView;

/**
 * Puts the uploaded photo's URL into the slot chosen before the upload (image and tag) and shows
 * that slot's delete button.
 */
public final class RefundUploadCallback extends ApiCallback<UploadToken> {

    final AddActivity activity;

    public RefundUploadCallback(AddActivity addActivity) {
        activity = addActivity;
    }

    @Override
    public final void onSuccess(ApiResponse2<UploadToken> response) {
        // Loading ends first, for success and failure alike.
        activity.gotoSuccessful();
        ApiResponse<UploadToken> result = response.getResult();
        UploadToken token = response.data;
        if (result.isSuccess() && token != null) {
            MThumbImageView pic;
            View del;
            // The slot is read when the reply arrives; any value other than 0 or 1 falls to the
            // third slot.
            switch (AddActivity.getSelectedType(activity)) {
                case 0:
                    pic = AddActivity.getPicView0(activity);
                    del = AddActivity.getDelView0(activity);
                    break;
                case 1:
                    pic = AddActivity.getPicView1(activity);
                    del = AddActivity.getDelView1(activity);
                    break;
                default:
                    pic = AddActivity.getPicView2(activity);
                    del = AddActivity.getDelView2(activity);
                    break;
            }
            pic.setImageUrl(token.url);
            // The tag mirrors the URL; RefundClearImageListener clears both for the third slot.
            pic.setTag(token.url);
            del.setVisibility(View.VISIBLE);
        } else {
            String msg = result.getMessage();
            if (TextUtils.isEmpty(msg))
                AddActivity.showToastById(activity, R.string.orderrefund_add_uploadpic_error);
            else
                AddActivity.showToastText(activity, msg);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<UploadToken> response) {
        activity.gotoSuccessful();
        // Code -2 ends loading without a toast.
        if (response.getErrorCode() != -2)
            AddActivity.showToastById(activity, R.string.orderrefund_add_uploadpic_error);
    }
}
