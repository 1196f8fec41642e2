package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.addr.AddActivity;

public final class SaveAddressCallback extends ApiCallback<Void> {

    final AddActivity activity;

    public SaveAddressCallback(AddActivity addActivity) {
        activity = addActivity;
    }

    @Override
    public final void onSuccess(ApiResponse2<Void> response) {
        // Loading ends before any message, on success and failure alike.
        activity.gotoSuccessful();
        ApiResponse<Void> result = response.getResult();
        String msg = result.getMessage();
        // Only success finishes with RESULT_OK; a failure with no server text shows the stock save
        // failure.
        if (result.isSuccess()) {
            AddActivity.showMessage(activity, TextUtils.isEmpty(msg) ? activity.getString(R.string.addr_save_succ) : msg);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (TextUtils.isEmpty(msg)) {
            AddActivity.showSaveFailure(activity);
        } else {
            AddActivity.showMessage(activity, msg);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Void> response) {
        activity.gotoSuccessful();
        // Error code -2 (no network) shows no toast.
        if (response.getErrorCode() != -2)
            AddActivity.showSaveFailure(activity);
    }
}
