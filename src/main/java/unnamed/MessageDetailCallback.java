package unnamed;

import com.galrotec.vbook.R;
import com.galrotec.vbook.app.activity.message.DetailActivity;

/**
 * Shows the loaded message; without one the screen shows its error view.
 */
public final class MessageDetailCallback extends ApiCallback<Message2> {
    final DetailActivity activity;

    public MessageDetailCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse2<Message2> response) {
        ApiResponse<Message2> result = response.getResult();
        // A failure reported by the server, or missing data, also shows the error view.
        if (result.isSuccess() && response.data != null) {
            activity.gotoSuccessful();
            DetailActivity.setMessage(activity, response.data);
            DetailActivity.showMessage(activity);
        } else {
            activity.gotoError();
            String msg = result.getMessage();
            // The server's own text is preferred, with the generic text only when it is empty.
            activity.showToastMessage(StringUtils.isEmpty(msg) ? activity.getString(R.string.message_getdetail_error) : msg);
        }
    }

    @Override
    public final void onFailure(ApiResponse2<Message2> response) {
        activity.gotoError();
        // Error code -2 gets the error view but no toast.
        if (response.getErrorCode() != -2) {
            activity.showToastMessage(R.string.message_getdetail_error);
        }
    }
}
